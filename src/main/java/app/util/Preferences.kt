package app.util

import android.content.SharedPreferences
import logging.Tracer

/**
 * Runs action on one editor, then writes it in the given mode.
 */
inline fun SharedPreferences.edit(
    mode: CommitMode = CommitMode.APPLY,
    action: SharedPreferences.Editor.() -> Unit
) {
    val editor = edit()
    editor.action()
    Tracer.trace(SharedPreferenceMessage(mode))
    when (mode) {
        CommitMode.APPLY -> editor.apply()
        CommitMode.COMMIT -> editor.commit()
    }
}

/**
 * The stored value, or null when the key is missing or holds another type.
 */
inline fun <reified T> SharedPreferences.get(key: String): T? = all[key] as? T

/**
 * Stores a String, Int, Long, Float or Boolean under its own type; null removes the key. Any
 * other type throws UnsupportedOperationException.
 */
operator fun SharedPreferences.set(key: String, value: Any?) {
    Tracer.trace(KeyValueMessage(key, value))
    edit {
        when (value) {
            null -> remove(key)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            else -> UnsupportedOperationException("Unsupported preference type: ${value::class}").let {
                Tracer.error(UnsupportedExceptionMessage(it))
                throw it
            }
        }
    }
}
