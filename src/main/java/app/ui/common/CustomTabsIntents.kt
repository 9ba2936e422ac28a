/*
 * Builds a Custom Tabs intent themed from ThemePersistence colors. It shows the page title and
 * lets the URL bar hide on scroll. It sets a share state and uses a back-arrow close icon tinted
 * with the primary color. Each call reads the current theme values, so the colors follow whatever
 * is persisted at that moment.
 */
package app.ui.common

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.theme.ThemePersistence
import com.caldano.st8.R
import logging.Tracer

object CustomTabsIntents {

    fun buildCustomTabsIntent(themePersistence: ThemePersistence, context: Context): CustomTabsIntent {
        Tracer.trace()
        // Colors map as follows: primaryColor fills the navigation bar, secondaryColor the
        // toolbar, and navigationBarColor the secondary toolbar.
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setNavigationBarColor(themePersistence.primaryColor)
            .setToolbarColor(themePersistence.secondaryColor)
            .setSecondaryToolbarColor(themePersistence.navigationBarColor)
            .build()

        val builder = CustomTabsIntent.Builder()
        builder.setDefaultColorSchemeParams(colorSchemeParams)

        builder.setShowTitle(true)
        builder.setUrlBarHidingEnabled(true)
        builder.setShareState(2)

        val closeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_arrow_back_24)
        // If the drawable can't be resolved, the tab keeps its default close icon. The tint is
        // applied before conversion so the bitmap carries the color, since setCloseButtonIcon
        // takes a Bitmap.
        if (closeDrawable != null) {
            closeDrawable.setTint(themePersistence.primaryColor)
            val closeBitmap = SnackbarStyler.toBitmap(closeDrawable)
            builder.setCloseButtonIcon(closeBitmap)
        }

        return builder.build()
    }

}
