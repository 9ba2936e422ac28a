/*
 * Describes a settings row with a switch. It is keyed by the runtime class name of the setting and
 * matches another row when the setting key and label are equal.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import app.inject.Setting
import logging.Tracer

@ComponentLayout(R.layout.component_switch_settings)
data class SwitchSettingComponent constructor(val setting: Setting, val label: String): Component {

    init {
        Tracer.traceConstructor()
    }

    // The setting's class name serves as the component id
    private val settingClassName = setting::class.java.name

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return otherComponent.run {
            this as? SwitchSettingComponent
        }?.let {
            it.setting.key == setting.key && it.label == label
        } ?: false
    }

    /**
     * Two settings of the same class get the same id, even when their keys differ.
     */
    override val id: String
        get() = settingClassName
}
