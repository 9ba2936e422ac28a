package app.ui.common

import app.reserve.LocationRegion
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import logging.Tracer.debug

/**
 * Resolves a `LocationRegion` to a text value: the region's name,
 * the name of its only location, or a text for multiple locations.
 * Returns `null` when there is no region and no location.
 */
fun LocationRegion.getDisplayName(): String? {
    debug()

    var displayName: String? = null
    // A set region always wins, even when locations are present.
    region?.let { displayName = it.name } ?: also {
        if (locations.isNotEmpty()) {
            // One location gives its own name; two or more give the shared multiple-locations
            // text.
            displayName = if (locations.size == 1) {
                locations.first().name
            } else {
                GrittyApplication.instance.resources.getString(R.string.mult_loc)
            }
        }
    }
    // Null when there is no region and the location list is empty.
    return displayName
}
