/*
 * Builds a MixpanelApiWrapper from a context, tenant preferences and a preference store; client
 * logs a trace and constructs a new wrapper on every call.
 */
package app.di2

import android.content.Context
import app.prefs.PreferenceStore
import app.tenant.TenantPreferences
import app.util.MixpanelApiWrapper
import logging.Tracer

class ClientModule {

    init {
        Tracer.log()
    }

    fun client(context: Context, tenantPreferences: TenantPreferences, preferenceStore: PreferenceStore): MixpanelApiWrapper {
        Tracer.trace()
        return MixpanelApiWrapper(context, tenantPreferences, preferenceStore)
    }
}
