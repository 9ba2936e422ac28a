package app.widget

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.URL

internal class UserCheckedInBitmapLoader(private val widgetManager: WidgetManager) {
    /**
     * Blocking network read of imageUrl; returns null when the data cannot be decoded.
     */
    fun load(): Bitmap? {
        return BitmapFactory.decodeStream(
            URL(WidgetManager.getWidgetState(widgetManager).imageUrl).openConnection().getInputStream()
        )
    }
}
