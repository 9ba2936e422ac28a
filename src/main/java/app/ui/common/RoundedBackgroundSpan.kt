/*
 * Android text span that paints its text range over a rounded background whose colour comes from
 * the application's theme persistence. getSize reports the plain text width so layout reserves the
 * same room as unstyled text, and draw fills the rounded rectangle before painting the text over
 * it.
 */
package app.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import logging.Tracer
import com.caldano.gritty.GrittyApplication
import kotlin.math.roundToInt

class RoundedBackgroundSpan(context: Context) : ReplacementSpan() {

    private val dimensions: DisplayMetricsProvider
    private val backgroundColor: Int
    private val textColor: Int

    init {
        Tracer.traceInit()
        val grittyApplication = context.applicationContext as GrittyApplication
        backgroundColor = grittyApplication.themePersistence.backgroundColor
        // Only an exact Color.BLACK match gives white text; every other background, including dark
        // ones, gets black text.
        textColor = when (backgroundColor) {
            Color.BLACK -> Color.WHITE
            else -> Color.BLACK
        }
        dimensions = DisplayMetricsProvider(context)
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        Tracer.traceCall()
        // Insets scale with deviceDensity: 1 unit on each side, 3.5 from the top and 2.5 from the
        // bottom; with a density of 2 that is 2, 7 and 5 pixels.
        val rect = RectF(
            x + 1 * dimensions.deviceDensity,
            top + 3.5f * dimensions.deviceDensity,
            x + measureTextWidth(paint, text, start, end) - 1 * dimensions.deviceDensity,
            bottom - 2.5f * dimensions.deviceDensity
        )
        // The shared paint colour is changed here and left as textColor afterwards, so the
        // background must be drawn before the text.
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, 100f, 100f, paint)
        paint.color = textColor
        canvas.drawText(
            text,
            start,
            end,
            x,
            y.toFloat(),
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        Tracer.traceCall()
        // Font metrics are left untouched, so the line height stays that of the surrounding text.
        return paint.measureText(text, start, end).roundToInt()
    }

    private fun measureTextWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
        Tracer.traceCall()
        return paint.measureText(text, start, end)
    }

    companion object
}
