package app.theme

import android.content.res.Resources
import app.prefs.PreferenceStore
import app.util.PreferenceHelper
import com.caldano.st8.R
import logging.Tracer

/**
 * The user's app settings, grouped as the screens use them. Most are the PreferenceStore's
 * values; the rest are kept in the same preferences file.
 */
class MarianaSettings(
    private val resources: Resources,
    private val store: PreferenceStore,
    private val preferenceHelper: PreferenceHelper
) {

    init {
        Tracer.created()
    }

    /**
     * These are created once with this object; their properties read the store on every access, so
     * values stay current.
     */
    val userSettings = UserSettings()

    val userPreferences = UserPreferences()

    val preferences = Preferences()

    val reviewPrompt = ReviewPrompt()

    val notificationPrompt = NotificationPrompt()

    val cookieSettings = CookieSettings()

    /** Lets geo check-in skip the location checks, for testing at a desk. */
    val isGeoCheckinDebugEnabled: Boolean
        get() = preferenceHelper.preferences().getBoolean(GEO_CHECKIN_DEBUG, false)

    /**
     * Returns the same instance as the preferences property.
     */
    fun preferences(): Preferences = preferences

    /**
     * Each call builds a new Birthday; it holds no state, so any instance behaves the same.
     */
    fun birthday(): Birthday = Birthday()

    /**
     * Each call builds a new Config that reads the store and resources on every access.
     */
    fun config(): Config = Config()

    inner class UserSettings {
        var userSettingsUUID: String
            get() = store.uuid
            set(value) = store.setUuid(value)
    }

    inner class UserPreferences {
        var isMinor: Boolean
            get() = store.isMinor
            set(value) = store.setMinor(value)

        /** The day the birthday greeting was last shown, as yyyy-MM-dd. */
        val lastBirthdayCheckDate: String?
            get() = store.birthdayPopupShown

        /**
         * Backed by the same store flag as Preferences.isYirSeen, so setting that changes this.
         */
        val hasSeenYearInReview: Boolean
            get() = store.isYIRPopupShown

        /**
         * False until something writes ONBOARDING_SEEN; nothing in this class writes it.
         */
        val hasSeenOnboarding: Boolean
            get() = preferenceHelper.preferences().getBoolean(ONBOARDING_SEEN, false)
    }

    inner class Preferences {
        var isYirSeen: Boolean
            get() = store.isYIRPopupShown
            set(value) = store.setYIRPopupShown(value)

        /** Once shown, check-in no longer opens the first-time dialog. */
        fun setFirstTimeCheckinShown(shown: Boolean) = store.setWasFirstClassTasken(shown)
    }

    inner class Birthday {
        /**
         * Write the date in the yyyy-MM-dd form that lastBirthdayCheckDate documents; it is stored
         * as given.
         */
        fun setLastShownDate(date: String) = store.setBirthdayPopupShown(date)
    }

    inner class ReviewPrompt {
        val frequency: String?
            get() = store.selectedPromptFrequency

        val promptsEnabled: Boolean
            get() = store.isInAppReviewPromptEnabled
    }

    inner class NotificationPrompt {
        /** Epoch milliseconds of the last notification permission prompt; 0 when never prompted. */
        val lastPromptTime: Long
            get() = preferenceHelper.preferences().getLong(NOTIFICATION_PROMPT_TIME, 0L)
    }

    inner class CookieSettings {
        /**
         * Empty when no consent is stored; a null from the preferences is also turned into empty.
         */
        val cookieConsentString: String
            get() = preferenceHelper.preferences().getString(COOKIE_CONSENT, "") ?: ""
    }

    inner class Config {
        /** The signed-in user's id. */
        fun id(): String? = store.userId

        /** The analytics (Mixpanel) project token; each build variant supplies its own. */
        val token: String
            get() = resources.getString(R.string.mixpanel_token)
    }

    private companion object {
        /**
         * Renaming a key orphans the value stored under the old name, e.g. onboarding would read
         * as unseen again.
         */
        const val GEO_CHECKIN_DEBUG = "GeoCheckinDebugEnabled"
        const val ONBOARDING_SEEN = "HasSeenOnboarding"
        const val NOTIFICATION_PROMPT_TIME = "NotificationPromptLastPromptTime"
        const val COOKIE_CONSENT = "CookieConsentString"
    }
}
