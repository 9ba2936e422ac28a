package app.ui.components

import android.view.View
import android.widget.TextView
import app.reserve.MapKeyDialogFragment
import app.ui.adapter.ComponentViewHolder
import app.ui.common.DisplayMetricsProvider
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * Shows the spot of a reservation: label, name, description and whose spot it is, indented by
 * the component's horizontal padding. Where the map may be viewed, a button opens the map key.
 */
class SpotViewHolder(
    private val view: View,
    private val screenMetrics: DisplayMetricsProvider,
    private val navigator: Navigator
) : ComponentViewHolder<SpotComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val spotLabel by lazy { view.findViewById<TextView>(R.id.spot_label) }
    private val spotName by lazy { view.findViewById<TextView>(R.id.spot_name) }
    private val spotDescription by lazy { view.findViewById<TextView>(R.id.spot_description) }
    private val spotOwner by lazy { view.findViewById<TextView>(R.id.spot_owner) }
    private val viewMapButton by lazy { view.findViewById<View>(R.id.button_view_map) }

    override fun bind(previous: SpotComponent?, current: SpotComponent) {
        Tracer.traceMethod()
        // The padding is in dp; e.g. 16 at density 2.0 gives 32 px on each side.
        val padding = (current.horizontalPadding * screenMetrics.getDeviceDensity()).toInt()
        // Only start and end change. Top and bottom keep the layout's values.
        view.setPaddingRelative(padding, view.paddingTop, padding, view.paddingBottom)
        spotLabel.text = current.spotLabel
        spotName.text = current.spotName
        spotDescription.text = current.spotDescription
        // A blank description hides its line.
        spotDescription.visibility = if (current.spotDescription.isBlank()) View.GONE else View.VISIBLE
        // The when is an exhaustive expression over SpotType, so a new type must get a string
        // before this compiles.
        spotOwner.setText(
            when (current.spotType) {
                SpotComponent.Companion.SpotType.USER -> R.string.spot_owner_user
                SpotComponent.Companion.SpotType.GUEST -> R.string.spot_owner_guest
            }
        )
        // The listener below is set even while the button is hidden.
        viewMapButton.visibility = if (current.enableViewMap) View.VISIBLE else View.GONE
        viewMapButton.setOnClickListener {
            Tracer.logClick { "CLICK: viewMapButton - navigator.show(MapKeyDialogFragment)" }
            // A new dialog is built on every tap.
            navigator.show(MapKeyDialogFragment())
        }
    }
}
