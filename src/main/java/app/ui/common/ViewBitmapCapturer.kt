/*
 * Returns a View's drawing cache as a Bitmap after enabling the cache; the result may be null.
 */
package app.ui.common

import android.graphics.Bitmap
import android.view.View
import logging.Tracer

object ViewBitmapCapturer {

    fun captureView(content: View): Bitmap? {
        Tracer.trace()
        content.isDrawingCacheEnabled = true
        return content.drawingCache
    }

}
