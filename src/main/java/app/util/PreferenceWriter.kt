package app.util

import android.content.SharedPreferences

/**
 * Call form of the preferences set helper.
 */
object PreferenceWriter {
    fun put(preferences: SharedPreferences, key: String, value: Any?) {
        preferences[key] = value
    }
}
