/*
 * Typed accessors over the SharedPreferences that PreferenceHelper returns: each getter reads one
 * key with its own default, and each setter writes that same key through PreferenceWriter. Getters
 * and setters are paired only by the key constants in the companion object. The year-in-review
 * flag differs from the rest: reading it first runs a yearly reset, so the flag clears itself once
 * the calendar year changes.
 */
package app.prefs

import logging.Tracer
import app.util.KeyValueMessage
import app.util.PreferenceHelper
import app.util.PreferenceWriter
import java.util.Calendar

class PreferenceStore(private val preferenceHelper: PreferenceHelper) {
    init {
        Tracer.created()
    }

    val birthdayPopupShown: String?
        get() = preferenceHelper.preferences().getString(BIRTHDAY_POPUP_SHOWN, null)

    /**
     * Falls back to the literal "DEFAULT" when no frequency has been chosen.
     */
    val selectedPromptFrequency: String?
        get() = preferenceHelper.preferences().getString(SELECTED_PROMPT_FREQUENCY, "DEFAULT")

    /**
     * Returns "0" when nothing is stored, and logs the value it read.
     */
    val userId: String?
        get() {
            val value = preferenceHelper.preferences().getString(USER_ID, "0")
            Tracer.trace(message = KeyValueMessage(USER_ID, value))
            return value
        }

    /**
     * A stored null and a missing key both come back as the empty string.
     */
    val uuid: String
        get() {
            val value = preferenceHelper.preferences().getString(UUID, "")
            Tracer.trace(message = KeyValueMessage(UUID, value))
            return value ?: ""
        }

    val wasFirstClassTasken: Boolean
        get() = preferenceHelper.preferences().getBoolean(WAS_FIRST_CLASS_TAKEN, false)

    var isLocationRequested: Boolean
        get() = preferenceHelper.preferences().getBoolean(LOCATION_REQUESTED, false)
        /**
         * JvmName keeps this setter apart on the JVM from the setLocationRequested method below,
         * which has the same signature; both write the same key.
         */
        @JvmName("assignLocationRequested") set(value) = setLocationRequested(value)

    /** The same flag as wasFirstClassTasken. */
    val isWasFirstClassTasken: Boolean
        /**
         * JvmName avoids a JVM name clash between this getter and the isWasFirstClassTasken()
         * function.
         */
        @JvmName("getIsWasFirstClassTasken") get() = wasFirstClassTasken

    /** The same flag as wasFirstClassTasken. */
    fun isWasFirstClassTasken(): Boolean = wasFirstClassTasken

    val isWidgetNotificationDialogShown: Boolean
        get() = preferenceHelper.preferences().getBoolean(WIDGET_NOTIFICATION_DIALOG_SHOWN, false)

    /**
     * The reset runs before the read, so a flag set in an earlier year reads false here.
     */
    val isYIRPopupShown: Boolean
        get() {
            updateLastYear()
            return preferenceHelper.preferences().getBoolean(YIR_POPUP_SHOWN, false)
        }

    val isMinor: Boolean
        get() = preferenceHelper.preferences().getBoolean(IS_MINOR, false)

    /**
     * Defaults to true, so the prompt stays enabled until it is explicitly turned off.
     */
    val isInAppReviewPromptEnabled: Boolean
        get() = preferenceHelper.preferences().getBoolean(ENABLE_IN_APP_REVIEW_PROMPT, true)

    // Resets the year-in-review popup flag once the stored year differs from the current one
    private fun updateLastYear() {
        Tracer.trace()
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // With nothing stored the last year is -1, so the first read clears the flag and records
        // the current year; later reads in the same year change nothing.
        val lastYear = preferenceHelper.preferences().getInt(LAST_YEAR, -1)
        Tracer.trace(message = KeyValueMessage(LAST_YEAR, lastYear))
        if (lastYear != currentYear) {
            // Once the current year is stored, any flag set after this point survives until the
            // year changes again.
            preferenceHelper.preferences().edit().putBoolean(YIR_POPUP_SHOWN, false).apply()
            PreferenceWriter.put(preferenceHelper.preferences(), LAST_YEAR, currentYear)
        }
    }

    fun setInAppReviewPromptEnabled(enabled: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), ENABLE_IN_APP_REVIEW_PROMPT, enabled)
    }

    fun setMinor(minor: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), IS_MINOR, minor)
    }

    fun setBirthdayPopupShown(date: String?) {
        PreferenceWriter.put(preferenceHelper.preferences(), BIRTHDAY_POPUP_SHOWN, date)
    }

    fun setSelectedPromptFrequency(frequency: String?) {
        PreferenceWriter.put(preferenceHelper.preferences(), SELECTED_PROMPT_FREQUENCY, frequency)
    }

    fun setUserId(userId: String?) {
        PreferenceWriter.put(preferenceHelper.preferences(), USER_ID, userId)
    }

    fun setUuid(value: String) {
        PreferenceWriter.put(preferenceHelper.preferences(), UUID, value)
    }

    fun setWasFirstClassTasken(wasFirstClassTaken: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), WAS_FIRST_CLASS_TAKEN, wasFirstClassTaken)
    }

    fun setLocationRequested(locationRequested: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), LOCATION_REQUESTED, locationRequested)
    }

    fun setWidgetNotificationDialogShown(widgetNotificationDialogShown: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), WIDGET_NOTIFICATION_DIALOG_SHOWN, widgetNotificationDialogShown)
    }

    fun setYIRPopupShown(YIRPopupShown: Boolean) {
        PreferenceWriter.put(preferenceHelper.preferences(), YIR_POPUP_SHOWN, YIRPopupShown)
    }

    /**
     * Preference key strings; renaming one leaves previously saved values unreadable under the new
     * key. The internal keys are also visible to other code in this module.
     */
    companion object {
        private const val ENABLE_IN_APP_REVIEW_PROMPT = "IsInAppReviewPromptEnabled"
        private const val WAS_FIRST_CLASS_TAKEN = "UserSettingsWasFirstClassTasken"
        internal const val BIRTHDAY_POPUP_SHOWN = "BirthdayPopupShown"
        internal const val USER_ID = "UserSettingsUserIdKey"
        internal const val UUID = "UserSettingsUUID"
        private const val SELECTED_PROMPT_FREQUENCY = "SelectedPromptFrequency"
        private const val LOCATION_REQUESTED = "LocationRequested"
        private const val WIDGET_NOTIFICATION_DIALOG_SHOWN = "WidgetNotificationDialog"
        private const val LAST_YEAR = "lastYear"
        private const val YIR_POPUP_SHOWN = "YIRPopupShown"
        private const val IS_MINOR = "UserSettingsIsMinor"
    }
}
