/*
 * Drives a tracking-consent settings screen: onAction either fetches the consent copy, reposts the
 * content state with new opt-in flags, or submits the consent form. Fetch and submit each collect
 * a repository flow inside the supplied scope, turning Loading, Success and Error into states
 * posted to the view callback or messages sent to the activity. The consentEnabled flag is the
 * shared state: it is seeded from stored settings, overwritten by performance toggle messages, and
 * read when a form is built and when a save result is applied. A save sends the stored copy
 * version, which a successful fetch updates.
 */
package tracking

import android.content.res.Resources

import analytics.EventAnalytics
import app.prefs.TrackingSettings
import app.tenant.AccountRepository
import app.tenant.TenantPreferences
import app.theme.MarianaSettings
import logging.Tracer
import app.ui.common.ActivityMessage
import app.ui.common.MessageHandler
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.components.PerformanceToggle
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.util.MixpanelApiWrapper

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormErrorDefaults
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.TrackingConsentCopy
import com.caldano.st8.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The performance toggle source is only a constructor parameter, not a property, because it is
 * used once in init to start a collection that lives as long as coroutineScope.
 */
class TrackingSettingsStateMachine(
    private val coroutineScope: CoroutineScope,
    private val dispatcher: DispatcherProvider,
    private val stateCallback: TrackingSettingsView,
    private val accountRepository: AccountRepository,
    private val resources: Resources,
    private val analyticsSettings: TrackingSettings,
    private val analytics: EventAnalytics,
    private val activityEventSender: @JvmSuppressWildcards MessageHandler<NamedBase>,
    private val marianaSettings: MarianaSettings,
    private val sharedPrefsRepository: TenantPreferences,
    performanceTrackingToggleEventReceiver: @JvmSuppressWildcards MessageSource<PerformanceToggle>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) {

    /**
     * Held so that a repeated fetch request cancels the previous collection before starting a new
     * one.
     */
    private var retrieveJob: Job? = null
    /**
     * Held so that a repeated save cancels the previous submission collection before starting a
     * new one.
     */
    private var saveJob: Job? = null
    /**
     * Last successfully fetched copy; it stays null until a fetch succeeds, and UpdateComponents
     * reposts whatever is held, null included.
     */
    private var consentCopy: TrackingConsentCopy? = null
    var consentEnabled: Boolean

    init {
        // Seeding from the stored setting means a save made before any toggle message submits the
        // current preference unchanged.
        consentEnabled = analyticsSettings.isAnalyticsEnabled
        Tracer.begin()

        // onEach sits before flowOn, so each toggle assignment runs on the io dispatcher; SELECTED
        // sets consentEnabled to true and UNSELECTED sets it to false, with no state posted to the
        // view.
        performanceTrackingToggleEventReceiver.messages
            .onEach { receivedPerformanceToggle ->
                Tracer.info { "onEach: Performance Toggle -> ${receivedPerformanceToggle.name}" }
                consentEnabled = when (receivedPerformanceToggle) {
                    PerformanceToggle.SELECTED -> true
                    PerformanceToggle.UNSELECTED -> false
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    /**
     * Builds the text from the form exception, falling back to the default form message, and posts
     * it as ShowMessage; the caller posts Hide afterwards.
     */
    private fun handleFormError(exception: FormException) {
        Tracer.debug()
        val errorMessage = ErrorMessageFactory.fromFormException(
            formException = exception,
            defaultMessage = FormErrorDefaults.DEFAULT_FORM_ERROR_MESSAGE
        )
        val showErrorMessage = TrackingSettingsState.ShowMessage(errorMessage)
        stateCallback.post(showErrorMessage)
    }

    private fun retrieveCookieSettings() {
        Tracer.debug()
        // Cancelling the earlier fetch keeps a stale response from posting Loading, Content or
        // error states after a newer request.
        retrieveJob?.cancel()
        retrieveJob = accountRepository.fetchTrackingConsentCopy()
            .onEach { trackingConsentResponse ->
                Tracer.info { "onEach: cookieSettingsRetrievalFlowCollection  trackingConsentResponse=$trackingConsentResponse" }
                when (trackingConsentResponse) {
                    is ApiState.Loading -> {
                        Tracer.info { "ApiState.Loading" }
                        stateCallback.post(TrackingSettingsState.Loading)
                    }

                    is ApiState.Success -> {
                        Tracer.info { "ApiState.Success" }
                        // The version is stored before the copy is cached, so any later save sends
                        // the version of this copy.
                        updateConsentVersion(trackingConsentResponse.model.version)
                        consentCopy = trackingConsentResponse.model
                        stateCallback.post(TrackingSettingsState.Content(trackingConsentCopy = consentCopy))
                    }

                    is ApiState.Error -> {
                        Tracer.info { "ApiState.Error" }
                        // Form exceptions get the form-specific message with a default; any other
                        // throwable gets a generic message.
                        when (trackingConsentResponse.throwable) {
                            is FormException -> {
                                Tracer.info { "FormException" }
                                handleFormError(trackingConsentResponse.throwable)
                            }

                            else -> {
                                Tracer.info { "ApiState Error else" }
                                val errorMessage =
                                    ErrorMessageFactory.fromThrowable(trackingConsentResponse.throwable)
                                val errorMessageState =
                                    TrackingSettingsState.ShowMessage(errorMessage)
                                stateCallback.post(errorMessageState)
                            }
                        }
                        // Hide follows the error message on both branches, so the view leaves the
                        // loading state whatever the error type.
                        stateCallback.post(TrackingSettingsState.Hide)
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    private fun saveCookieSettings() {
        Tracer.debug()
        // The form is built once, at call time, from the stored copy version and the current
        // consentEnabled; a toggle arriving after this line is not part of this submission.
        val trackingConsentForm = accountRepository.fetchConsentForm(
            version = analyticsSettings.trackingCopyVersion,
            required = true,
            optIn = consentEnabled
        )
        Tracer.info { "trackingConsentForm -> $trackingConsentForm" }

        saveJob?.cancel()
        saveJob = accountRepository.submitConsentForm(trackingConsentForm)
            .onEach { trackingConsentApiState ->
                when (trackingConsentApiState) {
                    is ApiState.Loading -> {
                        // No state is posted while loading, unlike the fetch path.
                        Tracer.info { "ApiState.Loading" }
                    }

                    is ApiState.Success -> {
                        Tracer.info { "ApiState.Success" }
                        val successMessage =
                            resources.getString(R.string.cookie_settings_saved)
                        activityEventSender.handle(ActivityMessage(successMessage))
                        // The local preference, analytics flag and Mixpanel opt state are changed
                        // only on success, in this order.
                        analyticsSettings.isAnalyticsEnabled = consentEnabled

                        // Apply the tracking preference
                        analytics.setTrackingEnabled(consentEnabled)

                        // Manage Mixpanel opt-in/opt-out
                        if (consentEnabled) {
                            // Opting in needs the token from the current config, while opting out
                            // takes no argument.
                            mixpanelAPIWrapper.optIn(marianaSettings.config().token)
                        } else {
                            mixpanelAPIWrapper.optOut()
                        }

                        stateCallback.post(TrackingSettingsState.ConsentState(consentEnabled))
                    }

                    is ApiState.Error -> {
                        val errorMessage =
                            ErrorMessageFactory.fromThrowable(trackingConsentApiState.throwable)
                        activityEventSender.handle(ActivityMessage(errorMessage))
                        // On failure the stored preference is left untouched, the error text goes
                        // to the activity rather than the view, and the view still receives
                        // ConsentState with the current flag.
                        stateCallback.post(TrackingSettingsState.ConsentState(consentEnabled))
                    }
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    private fun updateConsentVersion(newVersion: String) {
        Tracer.debug()
        // Writes only when the version differs, so fetching an unchanged copy leaves the stored
        // setting untouched.
        if (analyticsSettings.trackingCopyVersion != newVersion) {
            analyticsSettings.trackingCopyVersion = newVersion
        }
    }

    /**
     * RetrieveCookieSettings and SaveSettings start flows; UpdateComponents posts immediately with
     * the cached copy and the action's flags, without changing consentEnabled or storage.
     */
    fun onAction(action: TrackingSettingsAction) {
        Tracer.debug()
        when (action) {
            is TrackingSettingsAction.RetrieveCookieSettings -> {
                Tracer.info { "TrackingSettingsAction.RetrieveCookieSettings" }
                retrieveCookieSettings()
            }

            is TrackingSettingsAction.UpdateComponents -> {
                Tracer.info { "TrackingSettingsAction.UpdateComponents" }
                stateCallback.post(
                    TrackingSettingsState.Content(
                        trackingConsentCopy = consentCopy,
                        isAnalyticsOptedIn = action.isAnalyticsOptedIn,
                        isMarketingOptedIn = action.isMarketingOptedIn
                    )
                )
            }

            is TrackingSettingsAction.SaveSettings -> {
                Tracer.info { "TrackingSettingsAction.SaveSettings" }
                saveCookieSettings()
            }
        }
    }
}
