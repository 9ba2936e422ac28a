/*
 * A placeholder row drawn with the loading-wheel layout and identified only by its id.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(layoutId = R.layout.component_loading_wheel)
data class LoadingComponent(
    override val id: String
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // For any other type the safe cast yields null, which never equals the non-null id, so the
        // result is false; two LoadingComponents with id "a" match.
        return (otherComponent as? LoadingComponent)?.id == id
    }
}
