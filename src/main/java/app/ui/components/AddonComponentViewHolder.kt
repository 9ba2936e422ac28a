/*
 * Binds an add-on product card. Each bind fills the title, description and price labels, with the
 * price formatted with no fraction digits, and gives the whole card one accessibility description.
 * It then sets the card's margins and width from the component's width type and installs a click
 * listener. A tap records an analytics event with the product id and opens the buy flow on that
 * product's page.
 */
package app.ui.components

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.TapEvent
import analytics.EventAnalytics
import analytics.EventProperty
import app.injection.BuyFlowPage
import app.injection.PageInfo
import logging.Tracer
import app.ui.common.DisplayMetricsProvider
import app.ui.common.SnackbarStyler
import app.ui.adapter.ComponentViewHolder
import app.util.PriceFormatter
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R

class AddonComponentViewHolder(
    private val view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
) : ComponentViewHolder<AddonComponent>(view) {
    init { Tracer.main.logInit() }

    /**
     * Lazy lookups run findViewById once per holder, on first access, and the same label is then
     * reused across every later bind of this recycled view.
     */
    private val titleLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.addon_title_label)
    }

    private val descriptionLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.addon_description_label)
    }

    private val priceLabel: TextView by lazy {
        view.findViewById<TextView>(R.id.addon_price_label)
    }

    override fun bind(previousComponent: AddonComponent?, component: AddonComponent) {
        Tracer.main.logCall()
        val productPrice = PriceFormatter.format(component.product, fractionDigits = 0)
        // Name, description and price are joined with spaces, so a screen reader announces the
        // card as one item instead of three separate labels.
        view.contentDescription = "${component.product.name} ${component.product.description} $productPrice"
        titleLabel.text = component.product.name
        descriptionLabel.text = component.product.description
        priceLabel.text = productPrice
        when (val widthType = component.widthType) {
            is AddonComponent.Companion.WidthType.FullWidth -> {
                Tracer.main.logClick { "AddonComponent.Companion.WidthType.FullWidth" }
                // No side margins, also after a truncated card, so the card fits the screen.
                SnackbarStyler.setMarginStart(view.layoutParams as ViewGroup.MarginLayoutParams, 0)
                SnackbarStyler.setMarginEnd(view.layoutParams as ViewGroup.MarginLayoutParams, 0)
                // A full-width card spans the whole device width, with the zeroed margins above.
                view.layoutParams.width = screenMetrics.getDeviceWidth()
            }

            is AddonComponent.Companion.WidthType.Truncated -> {
                Tracer.main.logClick { "AddonComponent.Companion.WidthType.Truncated" }
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                // The outer edge gets 16dp and the inner edge 4dp. When cards sit side by side, a
                // Leading card's 4dp end plus a Middle card's 4dp start leave an 8dp gap between
                // them.
                when (widthType) {
                    AddonComponent.Companion.WidthType.Truncated.Leading -> {
                        SnackbarStyler.setMarginStart(params, SnackbarStyler.dp(16))
                        SnackbarStyler.setMarginEnd(params, SnackbarStyler.dp(4))
                    }
                    AddonComponent.Companion.WidthType.Truncated.Trailing -> {
                        SnackbarStyler.setMarginStart(params, SnackbarStyler.dp(4))
                        SnackbarStyler.setMarginEnd(params, SnackbarStyler.dp(16))
                    }
                    AddonComponent.Companion.WidthType.Truncated.Middle -> {
                        SnackbarStyler.setMarginStart(params, SnackbarStyler.dp(4))
                        SnackbarStyler.setMarginEnd(params, SnackbarStyler.dp(4))
                    }
                }

                // 60dp is converted to pixels with the device density. For example, a 1080px wide
                // screen at density 3.0 gives 1080 - 180 = 900px. params is the view's own layout
                // params object, so this sets the card width.
                params.width = screenMetrics.getDeviceWidth() - (60 * screenMetrics.getDeviceDensity()).toInt()
            }
        }

        // The listener is replaced on every bind, so a tap always acts on the component most
        // recently bound to this recycled holder.
        view.setOnClickListener {
            onAddonClick(component, it)
        }
    }

    private fun onAddonClick(component: AddonComponent, it: View) {
        Tracer.main.logClick { "CLICK: view" }
        // The tap event is tracked before navigation and carries the product id as its only
        // property.
        eventAnalytics.track(TapEvent.ADDONS_PRODUCT_DETAILS_TAPPED, EventProperty("Addon Product Id", component.product.id))
        Tracer.main.logClick { "navigator.startBuyFlowAt(BuyFlowPage.ProductPage)" }
        navigator.startBuyFlowAt(
            BuyFlowPage.ProductPage(
                PageInfo(component.title, component.subtitle),
                component.product, component.isSelected
            )
        )
    }
}
