package app.reserve

import android.content.res.ColorStateList
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import com.caldano.st8.databinding.MapKeyBodyBinding
import com.caldano.st8.databinding.MapKeyFooterBinding
import com.caldano.st8.databinding.MapKeyHeaderBinding
import com.caldano.st8.databinding.MapKeyLegendBinding

// The parts of the map key dialog: the header in the studio's primary colours, the explanation,
// the legend with the user's own spot in the primary colour as on the class map, and the note
// below it.

private val theme get() = GrittyApplication.instance.themePersistence()

/**
 * theme is a getter read on every access, so each bind uses the colours current at that moment.
 */
fun MapKeyHeaderBinding.bindHeader() {
    root.setBackgroundColor(theme.primaryColor)
    root.setTextColor(theme.primaryForegroundColor)
}

fun MapKeyBodyBinding.bindBody() = root.setText(R.string.map_key_body)

fun MapKeyLegendBinding.bindLegend() {
    // Only the tint changes, so the swatch drawable keeps its shape.
    yourSpotSwatch.backgroundTintList = ColorStateList.valueOf(theme.primaryColor)
}

fun MapKeyFooterBinding.bindFooter() = root.setText(R.string.map_key_footer)
