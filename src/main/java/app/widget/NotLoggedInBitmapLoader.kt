package app.widget

import android.graphics.Bitmap

internal class NotLoggedInBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Blocking read of imageUrl; returns null when the data cannot be read or decoded.
     */
    fun load(): Bitmap? {
        return WidgetManager.loadIcon(WidgetManager.getIconConfig(widgetManager).imageUrl)
    }
}
