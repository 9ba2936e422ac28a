package app.ui.common

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.theme.ThemePersistence
import com.caldano.st8.R
import logging.Tracer

object CustomTabsIntents {

    /**
     * Builds the in-app browser intent styled from the persisted theme colours; a missing
     * back-arrow drawable leaves the default close icon.
     */
    fun buildCustomTabsIntent(themePersistence: ThemePersistence, context: Context): CustomTabsIntent {
        Tracer.trace()
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .b(themePersistence.primaryColor)
            .e(themePersistence.secondaryColor)
            .d(themePersistence.navigationBarColor)
            .build()

        val builder = CustomTabsIntent.Builder()
        builder.setDefaultColorSchemeParams(colorSchemeParams)

        builder.i(true)
        builder.j(true)
        builder.h(2)

        // The drawable is tinted with the primary colour, the same colour passed to the first
        // colour-scheme setter above.
        val closeDrawable = g.a_2.b(context, R.drawable.ic_arrow_back_24)
        if (closeDrawable != null) {
            closeDrawable.setTint(themePersistence.primaryColor)
            val closeBitmap = SnackbarStyler.toBitmap(closeDrawable)
            builder.setCloseButtonIcon(closeBitmap)
        }

        return builder.build()
    }

}
