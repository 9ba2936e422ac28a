package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal class NoMoreClassTodayBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Fetches the icon from the widget state's imageUrl; the result is null when the stream cannot
     * be read or decoded as an image.
     */
    fun load(): Bitmap? {
        return try {
            URL(WidgetManager.getWidgetState(widgetManager).imageUrl).openConnection().getInputStream()
                .use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
    }
}
