/*
 * Wraps one Gamification model for the gamification layout; its id is the class name, so all
 * instances share it.
 */
package app.ui.components

import com.caldano.gritty.repository.models.Gamification
import com.caldano.st8.R
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import logging.Tracer

@ComponentLayout(layoutId = R.layout.gamification_component)
data class GamificationComponent(val gamification: Gamification) : Component {

    init {
        Tracer.logCreate()
    }

    private val componentId: String = this.javaClass.name

    override val id: String get() {
        return componentId
    }

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.logCall()
        // Sameness comes from data-class equality, which here compares the gamification values.
        return otherComponent is GamificationComponent && otherComponent == this
    }
}
