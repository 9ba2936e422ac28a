/*
 * Sets an Activity's status bar color to the primary or secondary color that the application's
 * theme persistence holds.
 */
package ui.statusbar

import android.app.Activity
import com.caldano.gritty.GrittyApplication
import branding.BrandColor
import logging.Tracer

fun Activity.setStatusBarColor(colorAttribute: BrandColor) {
    Tracer.trace()
    // The cast fails at runtime unless the Activity's application is a GrittyApplication.
    val statusColor = (application as GrittyApplication).themePersistence.let {
        when (colorAttribute) {
            BrandColor.PRIMARY -> it.primaryColor
            BrandColor.SECONDARY -> it.secondaryColor
        }
    }
    window.statusBarColor = statusColor
}
