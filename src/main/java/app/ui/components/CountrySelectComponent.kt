/*
 * Adapter component for one country choice, holding a code, a display name and a callback that
 * takes a String.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(layoutId = R.layout.country_select)
class CountrySelectComponent(
    val countryCode: String,
    val country: String,
    val countrySelectAction: (String) -> Unit,
) : Component {
    init {
        Tracer.traceInit()
    }

    private val countryId = countryCode

    /**
     * The country code is the adapter id, so two entries with the same code share an id even when
     * their names differ.
     */
    override val id get() = countryId

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Any other type is never the same component; for a match, both name and code must be
        // equal, and the callback is not compared.
        val otherCountry = (otherComponent as? CountrySelectComponent) ?: return false
        return otherCountry.country == country && otherCountry.countryCode == countryCode
    }
}
