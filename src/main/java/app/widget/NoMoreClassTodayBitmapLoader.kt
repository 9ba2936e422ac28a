package app.widget

import android.graphics.Bitmap

internal class NoMoreClassTodayBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Fetches the icon from the widget state's imageUrl; the result is null when the stream cannot
     * be read or decoded as an image.
     */
    fun load(): Bitmap? {
        return WidgetManager.loadIcon(WidgetManager.getIconConfig(widgetManager).imageUrl)
    }
}
