/*
 * Binds either a TextItem or a TextRow into one TextView and sets its text, colours and margins
 * from the matching branch. Both branches edit the same margin params object. That object is
 * assigned back after the when, so the view lays out again with the new margins. Any other
 * component leaves the text and colours unchanged, though the params are still assigned back.
 */
package app.ui.rows

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui.adapter.Component
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import com.caldano.st8.R
import logging.Tracer
import text.TextItem

/**
 * Shows a line of text: a [TextItem] in its style and colour with its margins in dp, or a
 * [TextRow] in its text colour on its background colour.
 */
class TextViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider
) : ComponentViewHolder<Component>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val textView by lazy { view.findViewById<TextView>(R.id.text_item) }

    override fun bind(previous: Component?, current: Component) {
        Tracer.traceMethod()
        val params = textView.layoutParams as ViewGroup.MarginLayoutParams
        when (current) {
            is TextItem -> {
                textView.text = current.text
                TextViewCompat.setTextAppearance(textView, current.textStyle)
                textView.setTextColor(current.color.toColor(textView.context))
                // Clears any background colour that a TextRow left on this recycled view.
                textView.background = null
                params.topMargin = px(current.marginTopDp)
                params.marginStart = px(current.horizontalMarginDp)
                params.marginEnd = px(current.horizontalMarginDp)
            }
            is TextRow -> {
                textView.text = current.text
                textView.setTextColor(current.textColor.toColor(textView.context))
                textView.setBackgroundColor(current.backgroundColor.toColor(textView.context))
                // Zeroes any margins that a TextItem may have set before this view was recycled.
                params.topMargin = 0
                params.marginStart = 0
                params.marginEnd = 0
            }
        }
        textView.layoutParams = params
    }

    /**
     * Truncates toward zero, so 5 dp at density 1.5 gives 7 px.
     */
    private fun px(dp: Int) = (dp * screenMetrics.getDeviceDensity()).toInt()
}
