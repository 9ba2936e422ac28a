package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows the membership cancellation policy with the component's paddings (in dp), colours and
 * text style. The text starts folded to a few lines; a tap unfolds or folds it.
 */
class MembershipCancellationPolicyViewHolder(
    view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<MembershipCancellationPolicyComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val policyText by lazy { view.findViewById<TextView>(R.id.membership_cancellation_policy_text) }

    override fun bind(
        previous: MembershipCancellationPolicyComponent?,
        current: MembershipCancellationPolicyComponent
    ) {
        Tracer.traceMethod()
        // A bottom or end padding of -1 means "same as the top or start one".
        val top = current.verticalPadding
        // Any negative value falls back, not only -1.
        val bottom = current.verticalPaddingBottom.takeIf { it >= 0 } ?: top
        val start = current.horizontalPadding
        val end = current.horizontalPaddingEnd.takeIf { it >= 0 } ?: start
        policyText.setPaddingRelative(px(start), px(top), px(end), px(bottom))
        TextViewCompat.setTextAppearance(policyText, current.textStyle)
        policyText.setTextColor(current.textColorId.toColor(policyText.context))
        policyText.setBackgroundColor(current.backgroundColorId.toColor(policyText.context))
        // Every bind folds the text again, so a recycled row never stays unfolded from another
        // item.
        policyText.maxLines = FOLDED_LINES
        policyText.setOnClickListener {
            Tracer.logClick { "CLICK: policyText" }
            eventAnalytics.track(TapEvent.MEMBERSHIP_CANCELLATION_POLICY_TAPPED)
            // Flips on the view's current limit, not on bound state, so each tap alternates
            // between three lines and no limit.
            policyText.maxLines = if (policyText.maxLines == FOLDED_LINES) Int.MAX_VALUE else FOLDED_LINES
        }
    }

    /**
     * Converts dp to px by the device density and truncates, e.g. 10 dp at density 2.625 gives 26
     * px.
     */
    private fun px(dp: Int) = (dp * screenMetrics.getDeviceDensity()).toInt()

    private companion object {
        const val FOLDED_LINES = 3
    }
}
