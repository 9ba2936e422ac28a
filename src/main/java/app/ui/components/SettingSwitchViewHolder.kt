/*
 * Binds a labelled switch to a Setting. The switch shows the setting's enabled flag, and a user
 * toggle writes the new value back into that same Setting object before sending it through the
 * event handler.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.inject.Setting
import logging.Tracer.begin
import logging.Tracer.log
import logging.Tracer.mark
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.st8.R

class SettingSwitchViewHolder(
    view: View,
    private val eventSender: MessageHandler<Setting>
) : ComponentViewHolder<SwitchSettingComponent>(view) {

    private val settingLabel by lazy { view.findViewById<TextView>(R.id.label_settings_title) }
    private val settingSwitch by lazy { view.findViewById<SwitchCompat>(R.id.switch_settings) }

    init {
        begin()
    }

    override fun bind(
        previousItem: SwitchSettingComponent?,
        current: SwitchSettingComponent
    ) {
        mark()
        // detach the listener so that setting isChecked below does not trigger it
        settingSwitch.setOnCheckedChangeListener(null)
        settingLabel.text = current.label
        settingSwitch.isChecked = current.setting.enabled
        // The listener is attached only after isChecked is set, so it fires for user toggles and
        // not for the bind itself; it mutates current.setting in place.
        settingSwitch.setOnCheckedChangeListener { _, isChecked ->
            log { "CHECK: settingSwitch $isChecked" }
            current.setting.enabled = isChecked
            log { "postEvent current.setting=${current.setting}" }
            eventSender.handle(current.setting)
        }
    }
}
