package app.theme

import app.util.PreferenceHelper
import app.util.edit
import com.caldano.gritty.repository.models.MobileAppTab
import com.google.gson.Gson
import logging.Tracer

/**
 * Stores the tenant's extra (fifth) app tabs in their own preferences file, as a JSON array of
 * strings that each hold one tab's JSON; TenantPreferences reads them back from there.
 */
class FifthTabPersistence(private val preferenceHelper: PreferenceHelper, private val gson: Gson) {

    init {
        Tracer.created()
    }

    /**
     * Looked up on every access, not held by this object.
     */
    private val preferences
        get() = preferenceHelper.getSharedPreferences(REFERENCES_KEY)

    /** True while tabs are stored, that is between a save and the next clear. */
    val isFifthTabEnabled: Boolean
        get() = preferences.contains(SERIALIZER_KEY)

    fun save(tabs: List<MobileAppTab>) {
        Tracer.debug()
        // Each tab becomes its own JSON string first, so the stored value is an array of strings,
        // e.g. ["{…}","{…}"], not of objects.
        val serialized = gson.toJson(tabs.map { gson.toJson(it) })
        preferences.edit { putString(SERIALIZER_KEY, serialized) }
    }

    fun clear() {
        Tracer.debug()
        // Removing the key makes isFifthTabEnabled false.
        preferences.edit { remove(SERIALIZER_KEY) }
    }

    private companion object {
        const val REFERENCES_KEY = "FifthTabPersistence_REFERENCES_KEY"
        const val SERIALIZER_KEY = "FifthTabPersistence_SERIALIZER_KEY"
    }
}
