package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import java.net.URL

internal class NotLoggedInBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Blocking read of imageUrl; returns null when the data cannot be read or decoded.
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
