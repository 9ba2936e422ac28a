/*
 * Runs the blocking not-logged-in icon load on Dispatchers.IO and returns its possibly null
 * bitmap.
 */
package app.widget

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotLoggedInBitmapTask(private val widgetManager: WidgetManager) {
    suspend fun run(): Bitmap? {
        return withContext(Dispatchers.IO) { NotLoggedInBitmapLoader(widgetManager).load() }
    }
}
