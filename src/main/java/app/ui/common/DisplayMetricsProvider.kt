/*
 * Reports the display density and pixel height and width from the context's current display
 * metrics. Values are read on every call and never cached. The properties delegate to the getter
 * functions.
 */
package app.ui.common

import android.content.Context
import logging.Tracer

class DisplayMetricsProvider(val context: Context) {

    init {
        Tracer.created()
    }

    fun getDeviceDensity(): Float {
        // The traced value is read separately inside the lambda, which runs only if Tracer
        // evaluates it.
        Tracer.lazyTrace { "deviceDensity=${context.resources.displayMetrics.density}" }
        return context.resources.displayMetrics.density
    }

    fun getDeviceHeight(): Int {
        val displayMetrics = context.resources.displayMetrics
        Tracer.lazyTrace { "deviceHeight=${displayMetrics.heightPixels}" }
        return displayMetrics.heightPixels
    }

    fun getDeviceWidth(): Int {
        val displayMetrics = context.resources.displayMetrics
        Tracer.lazyTrace { "deviceWidth=${displayMetrics.widthPixels}" }
        return displayMetrics.widthPixels
    }

    /** The getters above as properties, for callers that read them so. */
    val deviceDensity: Float @JvmName("deviceDensity") get() = getDeviceDensity()
    val deviceHeight: Int @JvmName("deviceHeight") get() = getDeviceHeight()
    val deviceWidth: Int @JvmName("deviceWidth") get() = getDeviceWidth()
}
