/*
 * Wraps one advertisement as a list component. Its id is the ad's redirect URL, and its identity
 * check compares only the advertisement, not the metrics provider.
 */
package feed

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.common.DisplayMetricsProvider
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.st8.R
import logging.Tracer

/**
 * One advertisement card of the home carousel; [displayMetricsProvider] sizes the card to the
 * screen.
 */
@ComponentLayout(layoutId = R.layout.advertisement_item)
data class AdvertisementComponent(
    val advertisement: Advertisement,
    val displayMetricsProvider: DisplayMetricsProvider
) : Component {
    init {
        Tracer.traceConstructor()
    }

    override val id: String = advertisement.redirectUrl

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        // Anything that is not an AdvertisementComponent casts to null and so compares unequal.
        return (otherComponent as? AdvertisementComponent)?.advertisement == advertisement
    }
}
