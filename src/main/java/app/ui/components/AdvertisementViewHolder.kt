package app.ui.components

import analytics.AnalyticsEvent
import analytics.TapEvent
import analytics.EventAnalytics
import analytics.EventProperty
import android.view.View
import android.widget.ImageView
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import app.util.MixpanelApiWrapper
import app.util.PicassoWrapper
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.st8.R
import feed.AdvertisementComponent
import logging.Tracer

/**
 * Shows one advertisement's picture as a card of the carousel, narrower than the screen so the
 * next card peeks in. A tap is tracked and hands the advertisement to the host, which opens it.
 */
class AdvertisementViewHolder(
    private val view: View,
    private val eventAnalytics: EventAnalytics,
    private val picassoWrapper: PicassoWrapper,
    private val advertisementEventSender: MessageHandler<Advertisement>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) : ComponentViewHolder<AdvertisementComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val advertisementImage by lazy { view.findViewById<ImageView>(R.id.image_advertisement) }

    override fun bind(previous: AdvertisementComponent?, current: AdvertisementComponent) {
        Tracer.traceMethod()
        val metrics = current.displayMetricsProvider
        // For example, a 1080 px screen at density 2.75 gives 1080 − 48 × 2.75 = 1080 − 132 = 948
        // px. toInt drops any fraction of the peek.
        view.layoutParams.width = metrics.getDeviceWidth() - (PEEK_DP * metrics.getDeviceDensity()).toInt()
        // A null imageUrl is loaded as an empty string. If load returns null, the image is cleared
        // so a reused card does not keep the previous picture.
        picassoWrapper.load(current.advertisement.imageUrl.orEmpty())?.into(advertisementImage)
            ?: advertisementImage.setImageDrawable(null)
        // Set again on each bind, so a tap always hands over the advertisement bound now.
        view.setOnClickListener {
            Tracer.click { "CLICK: advertisement ${current.advertisement.redirectUrl}" }
            eventAnalytics.track(
                TapEvent.HOME_ADVERTISEMENT_TAPPED,
                EventProperty("Redirect Url", current.advertisement.redirectUrl)
            )
            // The tap goes to both analytics services before the advertisement reaches the host.
            mixpanelAPIWrapper.track(AnalyticsEvent.ADVERTISEMENT_TAPPED)
            advertisementEventSender.handle(current.advertisement)
        }
    }

    private companion object {
        /** How much narrower than the screen a card is, in dp. */
        const val PEEK_DP = 48
    }
}
