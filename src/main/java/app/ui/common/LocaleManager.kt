package app.ui.common

import android.content.res.Configuration
import java.util.Locale
import logging.Tracer.debug
import logging.Tracer.trace

/**
 * A singleton used to manage the locale value for the application.
 *
 * Load the locale from a `Configuration`:
 *
 * ```
 * LocaleManager.loadLocale(configuration)
 * ```
 *
 * Access the current locale by calling its `invoke` operator,
 * which loads it from the given configuration if needed:
 *
 * ```
 * val locale = LocaleManager(configuration)
 * ```
 */
object LocaleManager {

    /**
     * Set by loadLocale; reading it before any load throws, so callers go through invoke.
     */
    lateinit var currentLocale: Locale

    init {
        trace()
    }

    operator fun invoke(configuration: Configuration): Locale {
        debug()

        // Only the first call loads; later configuration changes are ignored until loadLocale is
        // called again.
        if (!::currentLocale.isInitialized) {
            loadLocale(configuration)
        }
        return currentLocale
    }

    fun loadLocale(configuration: Configuration) {
        debug()
        // Takes the first, most preferred locale of the configuration's list.
        currentLocale = configuration.locales[0]
    }
}
