package app.ui.rows

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A row colour: either a colour resource or a colour value from the tenant's theme.
 */
sealed class ColorSpec {

    /**
     * Always a resolved colour value, never a resource id, so it can go straight to colour
     * setters.
     */
    @ColorInt
    abstract fun toColor(context: Context): Int

    data class Resource(@ColorRes val id: Int) : ColorSpec() {
        override fun toColor(context: Context) = ContextCompat.getColor(context, id)
    }

    data class ThemeColor(@ColorInt val color: Int) : ColorSpec() {
        override fun toColor(context: Context) = color
    }
}
