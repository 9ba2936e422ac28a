package app.util

import android.content.Context
import android.content.SharedPreferences
import logging.Tracer

/**
 * Opens the app's private preferences files. The tenant configuration and the user's settings
 * share one file; feature flags keep their own.
 */
class PreferenceHelper(private val context: Context) {

    init {
        Tracer.created()
    }

    /** The name of the shared app preferences file. */
    val name: String = context.packageName + "_preferences"

    val preferenceName: String
        get() = name

    val featureFlagPreferencesName: String = "FeatureFlagPreferences"

    val defaultPreferences: SharedPreferences
        get() = getSharedPreferences(name)

    fun getPreferencesName(): String = name

    fun getSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getPreferences(name: String): SharedPreferences = getSharedPreferences(name)

    fun get(name: String): SharedPreferences = getSharedPreferences(name)

    fun preferences(): SharedPreferences = defaultPreferences

    /** The name of the app's default preferences, the same as getPreferencesName(). */
    fun getDefaultPreferencesName(): String = name
}
