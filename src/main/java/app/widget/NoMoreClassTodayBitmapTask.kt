/*
 * Runs the blocking icon load on Dispatchers.IO and hands back the bitmap, which is null when
 * loading fails.
 */
package app.widget

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NoMoreClassTodayBitmapTask(private val widgetManager: WidgetManager) {
    suspend fun run(): Bitmap? {
        return withContext(Dispatchers.IO) { NoMoreClassTodayBitmapLoader(widgetManager).load() }
    }
}
