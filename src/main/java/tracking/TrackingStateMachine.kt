/*
 * Turns dialog actions into renderer states. INIT records when the dialog was shown and loads the
 * consent copy, storing its version. OPT_IN builds a consent form from that stored version and
 * submits it, turning analytics on when it succeeds. Both requests share one job and cancel it
 * first. So a later action's states replace an earlier one's. MANAGE_SETTINGS only pushes the
 * settings screen.
 */
package tracking

import app.prefs.TrackingSettings
import app.tenant.AccountRepository
import app.ui.common.StateRenderer
import app.util.DispatcherProvider
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import javax.inject.Inject

/**
 * Drives the tracking information dialog: INIT loads the consent copy, OPT_IN accepts tracking
 * under that copy's version, MANAGE_SETTINGS opens the tracking settings screen.
 */
class TrackingStateMachine @Inject constructor(
    private val renderer: StateRenderer<TrackingInformationState>,
    private val accountRepository: AccountRepository,
    private val trackingSettings: TrackingSettings,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val navigator: Navigator
) {

    /**
     * The one running request. INIT and OPT_IN each cancel it before starting, so only the latest
     * request renders.
     */
    private var job: Job? = null

    fun dispatch(action: TrackingAction) {
        Tracer.DEFAULT.log { "action=$action" }
        when (action) {
            TrackingAction.INIT -> loadCopy()
            TrackingAction.OPT_IN -> optIn()
            TrackingAction.MANAGE_SETTINGS -> navigator.push(TrackingSettingsFragment())
        }
    }

    private fun loadCopy() {
        // The shown date is written before the fetch starts, whether or not the copy then loads.
        trackingSettings.setLastTrackingDialogShownDate(System.currentTimeMillis())
        job?.cancel()
        // onEach comes before flowOn, so the renderer calls and settings writes run on the io
        // dispatcher.
        job = accountRepository.fetchTrackingConsentCopy()
            .onEach { result ->
                when (result) {
                    is ApiState.Loading -> renderer.render(TrackingInformationState.LoadingState)
                    is ApiState.Success -> {
                        // optIn later sends this stored version, so an OPT_IN before any
                        // successful INIT sends whatever version was stored earlier.
                        trackingSettings.trackingCopyVersion = result.model.version
                        renderer.render(TrackingInformationState.Success(result.model))
                    }
                    is ApiState.Error -> renderer.render(TrackingInformationState.ErrorState)
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }

    private fun optIn() {
        // The form is built at once from the version stored now, before the previous job is
        // cancelled.
        val form = accountRepository.fetchConsentForm(
            version = trackingSettings.trackingCopyVersion,
            required = true,
            optIn = true
        )
        job?.cancel()
        job = accountRepository.submitConsentForm(form)
            .onEach { result ->
                when (result) {
                    is ApiState.Loading -> renderer.render(TrackingInformationState.LoadingState)
                    is ApiState.Success -> {
                        // Analytics is switched on only after the server accepts the form; an
                        // error leaves the setting as it was.
                        trackingSettings.isAnalyticsEnabled = true
                        renderer.render(TrackingInformationState.OptInSuccessState)
                    }
                    is ApiState.Error -> renderer.render(TrackingInformationState.OptInError(result.throwable))
                }
            }
            .flowOn(dispatcher.io())
            .launchIn(coroutineScope)
    }
}
