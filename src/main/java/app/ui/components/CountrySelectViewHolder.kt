/*
 * Binds a country row. The text shows current.country, and each bind sets a new click listener
 * that logs the tap, tracks ACCOUNT_COUNTRY_TAPPED and then calls the component's own
 * countrySelectAction with countryCode, so the effect of the selection is decided by whoever built
 * the component.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.ui.adapter.ComponentViewHolder
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows a country's name; a tap selects the country by its code.
 */
class CountrySelectViewHolder(
    private val view: View,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<CountrySelectComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val countryName by lazy { view.findViewById<TextView>(R.id.text_country) }

    override fun bind(previous: CountrySelectComponent?, current: CountrySelectComponent) {
        Tracer.traceMethod()
        countryName.text = current.country
        view.setOnClickListener {
            Tracer.click { "CLICK: country ${current.countryCode}" }
            eventAnalytics.track(TapEvent.ACCOUNT_COUNTRY_TAPPED)
            current.countrySelectAction(current.countryCode)
        }
    }
}
