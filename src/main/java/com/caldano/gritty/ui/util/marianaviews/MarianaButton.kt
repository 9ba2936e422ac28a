package com.caldano.gritty.ui.util.marianaviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.ui.style.ButtonColor
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import logging.Tracer

/**
 * The app's button: a rounded button either filled with one of the ButtonColor colours or
 * outlined in it.
 */
class MarianaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatButton(context, attrs) {

    /**
     * This is read once, when the button is made. At density 3.0 the 24 dp corner is 72 px and the
     * 2 dp stroke is 6 px.
     */
    private val density = resources.displayMetrics.density

    init {
        Tracer.traceInit()
    }

    /** Fills the button with [color]; the text takes the colour drawn on it. */
    fun setButtonStyleFilled(color: ButtonColor) {
        Tracer.trace { "color=$color" }
        // Each style builds a new drawable, so switching from outlined to filled drops the old
        // stroke.
        background = shape().apply { setColor(colorOf(color)) }
        setTextColor(GrittyApplication.instance.themePersistence().onPrimaryColor())
    }

    /** Outlines the button in [color] on a clear background, with text in the same colour. */
    fun setButtonStyleOutlined(color: ButtonColor) {
        Tracer.trace { "color=$color" }
        background = shape().apply { setStroke((2 * density).toInt(), colorOf(color)) }
        setTextColor(colorOf(color))
    }

    private fun shape() = GradientDrawable().apply { cornerRadius = 24 * density }

    /**
     * The when has no else branch, so a new ButtonColor value needs a case here before this
     * compiles.
     */
    private fun colorOf(color: ButtonColor): Int {
        val theme = GrittyApplication.instance.themePersistence()
        return when (color) {
            ButtonColor.ACCENT -> theme.accentColor
            ButtonColor.THIN_GRAY -> ContextCompat.getColor(context, R.color.secondary_gray)
            ButtonColor.DYNAMIC -> theme.textColor
        }
    }
}
