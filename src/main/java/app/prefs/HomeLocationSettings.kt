/*
 * Stores one Location as JSON under a single key in its own SharedPreferences file and exposes it
 * as a Flow of HomeLocation. Each collection first emits the stored value from onStart, then runs
 * the callbackFlow body, which registers a change listener that re-reads and parses the value
 * whenever that key changes. Cancelling the collection unregisters the listener. saveHomeLocation
 * serializes the location and writes it, using apply or commit depending on the calling thread. A
 * missing stored string becomes HomeLocation(null).
 */
package app.prefs

import android.content.SharedPreferences
import android.os.Looper
import logging.Tracer
import app.util.ApplyEditorMessage
import app.util.CommitEditorMessage
import app.util.KeyValueMessage
import app.util.PreferenceHelper
import app.util.UiThreadMessage
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Location
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive

class HomeLocationSettings(private val preferenceHelper: PreferenceHelper, private val gson: Gson) {
    companion object {
        private const val HOME_LOCATION_KEY = "HOME_LOCATION_KEY"
        private const val HOME_LOCATION_PREFS_NAME = "HOME_LOCATION_PREFS_NAME"
    }

    init {
        Tracer.debug()
    }

    /**
     * SharedPreferences does not keep a strong reference to its change listeners, so this map
     * keeps each registered listener reachable for as long as its flow is collected.
     */
    private val listeners = ConcurrentHashMap<String, SharedPreferences.OnSharedPreferenceChangeListener>()

    val preferredLocationFlow: Flow<HomeLocation> = callbackFlow {
        Tracer.info()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            PreferenceLocationObserver.handlePreferenceChanged(
                this,
                this@HomeLocationSettings,
                preferences,
                key
            )
        }
        // Each collection adds its own entry, keyed by the listener's string form, and awaitClose
        // removes that same entry.
        val key = listener.toString()
        listeners[key] = listener
        preferenceHelper.getSharedPreferences(HOME_LOCATION_PREFS_NAME)
            .registerOnSharedPreferenceChangeListener(listener)

        // The listener is unregistered from SharedPreferences and its map entry dropped.
        awaitClose {
            preferenceHelper.getSharedPreferences(HOME_LOCATION_PREFS_NAME)
                .unregisterOnSharedPreferenceChangeListener(listener)
            listeners.remove(key)
        }
    }.onStart {
        Tracer.warn { "onStart: FlowCollector<HomeLocation>=$this" }

        // The stored value is read directly here, so each new collector gets the current location
        // before any change event arrives.
        val preferences: SharedPreferences = preferenceHelper.getSharedPreferences(HOME_LOCATION_PREFS_NAME)
        val newValue = preferences.getString(HOME_LOCATION_KEY, null)
        Tracer.info(KeyValueMessage(HOME_LOCATION_KEY, newValue))

        if (newValue == null) {
            Tracer.warn { "emit(HomeLocation(null))" }
            emit(HomeLocation(null))
        } else {
            val location = gson.fromJson(newValue, Location::class.java)
            Tracer.warn { "emit(HomeLocation(location))" }
            emit(HomeLocation(location))
        }
    }

    /**
     * This object holds no state, so it receives the settings instance to reach its gson.
     */
    private object PreferenceLocationObserver {
        fun handlePreferenceChanged(
            scope: ProducerScope<HomeLocation>,
            settings: HomeLocationSettings,
            preferences: SharedPreferences,
            key: String?,
        ) {
            // Changes to other keys are ignored, and nothing is sent once the producer is
            // cancelled or closed.
            if (scope.isActive && !scope.isClosedForSend && key == HOME_LOCATION_KEY) {
                val newValue = preferences.getString(HOME_LOCATION_KEY, null)
                Tracer.info(KeyValueMessage(HOME_LOCATION_KEY, newValue))

                if (newValue == null) {
                    // trySend does not suspend, which suits a listener callback; its result is not
                    // checked, so a value that cannot be delivered is dropped.
                    scope.trySend(HomeLocation(null))
                } else {
                    val location: Location =
                        settings.gson.fromJson(newValue, Location::class.java)
                    scope.trySend(HomeLocation(location))
                }
            }
        }
    }

    fun saveHomeLocation(location: Location?) {
        Tracer.info()

        val value: String = gson.toJson(location)
        val preferences = preferenceHelper.getSharedPreferences(HOME_LOCATION_PREFS_NAME)
        Tracer.info()
        val editor = preferences.edit()
        editor.putString(HOME_LOCATION_KEY, value)

        // Write asynchronously on the main thread, synchronously elsewhere
        val isMainThread = Looper.getMainLooper().isCurrentThread
        Tracer.warn(UiThreadMessage(isMainThread))
        // apply updates the in-memory values at once and persists them in the background, keeping
        // disk I/O off the main thread. commit writes synchronously before returning.
        if (isMainThread) {
            Tracer.warn(ApplyEditorMessage)
            editor.apply()
        } else {
            Tracer.warn(CommitEditorMessage)
            editor.commit()
        }
    }
}
