/*
 * Reads and writes three tracking values in the default SharedPreferences, using fallbacks when a
 * value is absent: 0 for the dialog date, an empty string for the copy version and false for
 * analytics. Writes go through PreferenceHelper's set extension. Changing the analytics flag also
 * turns analytics on or off in GrittyApplication. Two properties mirror the getter and setter
 * pairs.
 */
package app.prefs

import logging.Tracer
import app.util.PreferenceHelper
import app.util.set
import com.caldano.gritty.GrittyApplication

class TrackingSettings(private val preferenceHelper: PreferenceHelper) {

    companion object {
        private const val TRACKING_COPY_VERSION = "TrackingCopyVersion"
        private const val LAST_TRACKING_DIALOG_SHOWN_DATE = "LastTrackingDialogShownDate"
        private const val TRACKING_ENABLED = "IsAnalyticsEnabled"
    }

    init {
        Tracer.debug()
    }

    fun getLastTrackingDialogShownDate(): Long =
        preferenceHelper.defaultPreferences
            .getLong(LAST_TRACKING_DIALOG_SHOWN_DATE, 0)

    fun getTrackingCopyVersion(): String {
        // The elvis operator keeps the result non-null even if the platform call returns null.
        return preferenceHelper.defaultPreferences.getString(TRACKING_COPY_VERSION, "") ?: ""
    }

    fun isAnalyticsEnabled(): Boolean {
        return preferenceHelper.defaultPreferences.getBoolean(TRACKING_ENABLED, false)
    }

    fun setAnalyticsEnabled(isEnabled: Boolean) {
        preferenceHelper.defaultPreferences.set(TRACKING_ENABLED, isEnabled)
        // The flag is stored before analytics is switched, so a later read matches the new state.
        if (isEnabled) GrittyApplication.enableAnalytics() else GrittyApplication.disableAnalytics()
    }

    fun setLastTrackingDialogShownDate(date: Long) {
        preferenceHelper.defaultPreferences.set(
            LAST_TRACKING_DIALOG_SHOWN_DATE,
            date
        )
    }

    fun setTrackingCopyVersion(version: String) {
        preferenceHelper.defaultPreferences.set(TRACKING_COPY_VERSION, version)
    }

    /** The same flag as isAnalyticsEnabled()/setAnalyticsEnabled, for property syntax. */
    var isAnalyticsEnabled: Boolean
        /**
         * Without these JvmName annotations, the property accessors would have the same JVM
         * signatures as the explicit isAnalyticsEnabled and setAnalyticsEnabled functions and
         * would clash.
         */
        @JvmName("analyticsEnabled") get() = isAnalyticsEnabled()
        @JvmName("analyticsEnabled") set(value) = setAnalyticsEnabled(value)

    /** The same value as getTrackingCopyVersion()/setTrackingCopyVersion, for property syntax. */
    var trackingCopyVersion: String
        /**
         * Renamed for the same reason, since getTrackingCopyVersion and setTrackingCopyVersion
         * already exist.
         */
        @JvmName("trackingCopyVersion") get() = getTrackingCopyVersion()
        @JvmName("trackingCopyVersion") set(value) = setTrackingCopyVersion(value)
}
