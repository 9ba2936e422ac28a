package app.widget

import app.theme.ThemePersistence
import javax.inject.Inject

/**
 * Where the widget's icon comes from: the studio's mark image in the saved theme.
 */
class WidgetIconConfig @Inject constructor(private val themePersistence: ThemePersistence) {

    /** The icon's URL; empty while no theme with a mark image is saved. */
    val imageUrl: String
        get() = themePersistence.getLightMarkImage().orEmpty()

    fun iconUrl(): String = imageUrl
}
