package app.ui.rows

import android.view.View
import android.widget.TextView
import app.ui.adapter.Component
import app.ui.adapter.ComponentViewHolder
import app.ui.components.ErrorComponent
import com.caldano.st8.R
import logging.Tracer

/**
 * Centred text standing in for a list's content: an [EmptyRow]'s "none available" text or an
 * [ErrorComponent]'s message.
 */
class TextViewCenteredViewHolder(view: View) : ComponentViewHolder<Component>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val textView by lazy { view.findViewById<TextView>(R.id.text_centered) }

    override fun bind(previous: Component?, current: Component) {
        Tracer.traceMethod()
        // Only EmptyRow and ErrorComponent set the text; a component of any other type leaves it
        // as it was.
        when (current) {
            is EmptyRow -> textView.text = current.text
            is ErrorComponent -> textView.text = current.errorMessage
        }
    }
}
