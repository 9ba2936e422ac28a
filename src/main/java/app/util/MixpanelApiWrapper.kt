package app.util

import analytics.AnalyticsEvent
import android.content.Context
import app.prefs.PreferenceStore
import app.prefs.TrackingSettings
import app.tenant.TenantPreferences
import com.caldano.st8.R
import com.mixpanel.android.mpmetrics.MixpanelAPI
import logging.Tracer
import org.json.JSONObject

/**
 * Sends the app's analytics events to Mixpanel through its SDK, at the server that the
 * mixpanel_server_url setting names. Nothing is sent for a minor.
 */
class MixpanelApiWrapper(
    private val context: Context,
    private val tenantPreferences: TenantPreferences,
    private val preferenceStore: PreferenceStore
) {

    private val mixpanel = sdk(context)

    init {
        Tracer.traceInit()
    }

    /**
     * Ties later events to the account and the studio. A minor, or a customer who has not
     * consented to tracking, is opted out instead.
     */
    fun identify(accountId: String, isUserAMinor: Boolean, preferenceHelper: PreferenceHelper) {
        Tracer.debug { "accountId=$accountId, isUserAMinor=$isUserAMinor" }
        if (isUserAMinor || !TrackingSettings(preferenceHelper).isAnalyticsEnabled()) {
            mixpanel.optOutTracking()
            return
        }
        mixpanel.identify(accountId)
        mixpanel.registerSuperPropertiesMap(mapOf("studio" to tenantPreferences.loadTenantConfig().schemaName))
    }

    fun track(event: AnalyticsEvent, properties: JSONObject? = null) {
        Tracer.logEvent { "event=$event, properties=$properties" }
        if (!preferenceStore.isMinor) {
            mixpanel.track(event.name, properties)
        }
    }

    fun trackEvent(event: AnalyticsEvent, properties: JSONObject? = null) = track(event, properties)

    /** Records the customer's cookie consent with every later event. */
    fun trackConsent(consent: String) {
        Tracer.debug { "consent=$consent" }
        mixpanel.registerSuperPropertiesMap(mapOf("cookie_consent" to consent))
    }

    fun optIn(token: String) {
        Tracer.debug()
        sdk(context, token).optInTracking()
    }

    fun optOut() {
        Tracer.debug()
        mixpanel.optOutTracking()
    }

    companion object {
        /** The SDK's instance for [token], pointed at the server that mixpanel_server_url names. */
        fun sdk(context: Context, token: String = context.getString(R.string.mixpanel_token)): MixpanelAPI =
            MixpanelAPI.getInstance(context, token, false).apply {
                setServerURL(context.getString(R.string.mixpanel_server_url))
            }
    }
}
