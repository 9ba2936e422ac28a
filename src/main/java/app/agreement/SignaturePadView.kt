/*
 * Draws the finger's strokes into one Path, which is both what is shown and what is exported.
 * Touch-down and move events extend the path. Lifting the finger reports through onSignedChanged
 * whether anything is drawn. clear empties the path and reports false. toPng draws the same path
 * with the same paint onto a white bitmap the size of the view.
 */
package app.agreement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.ByteArrayOutputStream

/**
 * A surface the customer signs on with a finger.
 */
class SignaturePadView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeWidth = 6f
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /** Called when the pad goes from empty to signed or back. */
    var onSignedChanged: (Boolean) -> Unit = {}

    val isSigned: Boolean
        get() = !path.isEmpty

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            // Only the lift reports, so the listener fires once per stroke rather than on every
            // move.
            MotionEvent.ACTION_UP -> onSignedChanged(isSigned)
        }
        invalidate()
        return true
    }

    fun clear() {
        path.reset()
        invalidate()
        onSignedChanged(false)
    }

    /** The signature as a PNG image on white. */
    fun toPng(): ByteArray {
        // createBitmap throws if the width or height is zero, as it is before the view has been
        // laid out.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawPath(path, paint)
        }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }
}
