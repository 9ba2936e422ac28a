package app.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.caldano.st8.R

private const val GRADIENT_WIDTH = 400
private const val GRADIENT_HEIGHT = 200

/** Paints the widget background with the gray gradient of the "nothing to show" states. */
fun Context.setGrayShaderLinearGradient(views: RemoteViews) {
    views.setImageViewBitmap(
        R.id.image_widget_icon_background,
        gradientBitmap(
            ContextCompat.getColor(this, R.color.widget_gradient_gray_start),
            ContextCompat.getColor(this, R.color.widget_gradient_gray_end),
            0.5f
        )
    )
}

/**
 * Paints the widget background with the colored gradient of the class states; position ("start",
 * "center" or "end") is where the start color gives way to the end color.
 */
fun Context.setColoredShaderLinearGradient(views: RemoteViews, position: String) {
    val stop = when (position) {
        "start" -> 0f
        "end" -> 1f
        else -> 0.5f
    }
    views.setImageViewBitmap(
        R.id.image_widget_icon_background,
        gradientBitmap(
            ContextCompat.getColor(this, R.color.widget_gradient_color_start),
            ContextCompat.getColor(this, R.color.widget_gradient_color_end),
            stop
        )
    )
}

private fun gradientBitmap(startColor: Int, endColor: Int, stop: Float): Bitmap {
    val bitmap = Bitmap.createBitmap(GRADIENT_WIDTH, GRADIENT_HEIGHT, Bitmap.Config.ARGB_8888)
    val paint = Paint().apply {
        shader = LinearGradient(
            0f, 0f, GRADIENT_WIDTH.toFloat(), 0f,
            intArrayOf(startColor, startColor, endColor),
            floatArrayOf(0f, stop, 1f),
            Shader.TileMode.CLAMP
        )
    }
    Canvas(bitmap).drawRect(0f, 0f, GRADIENT_WIDTH.toFloat(), GRADIENT_HEIGHT.toFloat(), paint)
    return bitmap
}
