/*
 * Binds a class description component by putting its text into a single text view, which is found
 * lazily on the first bind and reused afterwards; the previous component is ignored.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import android.view.View
import android.widget.TextView
import com.caldano.st8.R
import logging.Tracer

class DescriptionViewHolder constructor(view: View) : ComponentViewHolder<ClassDescriptionComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val descriptionLookup = lazy { view.findViewById<TextView>(R.id.class_description) }

    private val description by descriptionLookup

    override fun bind(previous: ClassDescriptionComponent?, current: ClassDescriptionComponent) {
        Tracer.traceMethod()
        description.text = current.text
    }
}
