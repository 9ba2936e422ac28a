package app.widget

import app.util.PreferenceHelper
import com.caldano.gritty.GrittyApplication
import logging.Tracer

/**
 * Redraws the home-screen widgets after something that changes today's classes (a check-in, a
 * loaded account).
 */
object WidgetUpdater {

    fun update(widgetManager: WidgetManager, preferenceHelper: PreferenceHelper) {
        Tracer.trace { "prefs=${preferenceHelper.name}" }
        widgetManager.updateWidgets(GrittyApplication.applicationContext(), WidgetUpdateMode.NORMAL)
    }
}
