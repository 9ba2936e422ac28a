package app.ui.rows

import androidx.annotation.DrawableRes

/**
 * A drawable resource shown in a row.
 */
data class ImageSpec(@DrawableRes val drawableId: Int)
