/*
 * Describes the home screen header inflated from component_home_header. It holds the user's name,
 * a completed-class count and a PassesState. Both PassesState subtypes carry a message and a
 * caption.
 */
package app.ui.components

import logging.Tracer
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R

@ComponentLayout(layoutId = R.layout.component_home_header)
data class HomeHeaderComponent(
    val userName: String?,
    val completedClasses: Int,
    val passesState: HomeHeaderComponent.Companion.PassesState
) : Component {

    companion object {
        sealed class PassesState(open val message: String, open val caption: String) {
            init {
                Tracer.traceConstructor()
            }

            data class NoPasses(override val message: String, override val caption: String) : PassesState(message, caption) {
                init {
                    Tracer.traceConstructor()
                }
            }

            data class PassesAvailable(override val message: String, override val caption: String) : PassesState(message, caption) {
                init {
                    Tracer.traceConstructor()
                }
            }
        }
    }

    init {
        Tracer.traceConstructor()
    }

    /**
     * Every header shares this class-name id. isSameComponent still compares all fields, so a
     * changed name, count or passes state makes two headers differ.
     */
    override val id: String = HomeHeaderComponent::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? HomeHeaderComponent) == this
    }
}
