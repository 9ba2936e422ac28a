package app.widget

import android.graphics.Bitmap

internal class UserCheckedInBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Blocking network read of imageUrl; returns null when the data cannot be read or decoded.
     */
    fun load(): Bitmap? {
        return WidgetManager.loadIcon(WidgetManager.getIconConfig(widgetManager).imageUrl)
    }
}
