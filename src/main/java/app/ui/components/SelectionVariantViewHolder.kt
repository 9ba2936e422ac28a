package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import app.injection.VariantSelections
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * Lists a product's variant options as radio buttons; options that are not available are shown
 * but disabled. Picking one sends a copy of the selections with that option through the variant
 * selection relay, which quantity changes share.
 */
class SelectionVariantViewHolder(
    view: View,
    navigator: Navigator,
    private val variantSelectionEventSender: MessageHandler<VariantSelections>,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<SelectVariantComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val optionsGroup by lazy { view.findViewById<RadioGroup>(R.id.variant_options) }

    override fun bind(previous: SelectVariantComponent?, current: SelectVariantComponent) {
        Tracer.traceMethod()
        // The buttons are rebuilt on every bind, so a recycled row never keeps another product's
        // options.
        optionsGroup.removeAllViews()
        current.options.forEach { option ->
            optionsGroup.addView(RadioButton(optionsGroup.context).apply {
                text = option
                // Membership in availableOptions. A selected option that is unavailable still
                // shows checked, but disabled.
                isEnabled = option in current.availableOptions
                isChecked = option == current.variantSelections.option
                // A click listener, not a checked-change one, so setting isChecked above sends no
                // event.
                setOnClickListener { onOptionClicked(current, option) }
            })
        }
    }

    private fun onOptionClicked(current: SelectVariantComponent, option: String) {
        Tracer.logClick { "CLICK: variant option $option" }
        eventAnalytics.track(TapEvent.ADDONS_VARIANT_TAPPED)
        // Only the option is replaced, and the quantity in the selections is kept.
        variantSelectionEventSender.handle(current.variantSelections.copy(option = option))
    }
}
