package app.home.state

import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Gamification
import com.caldano.gritty.repository.models.Reservation
import app.util.ErrorMessageFactory
import app.widget.WidgetUpdater
import logging.Tracer

abstract class HomeStateMachine {

    /**
     * Log messages are passed as lambdas so the text is built only when the tracer invokes them.
     */
    object CheckInUserLog : () -> String {
        override fun invoke() = "HomeAction.CheckInUser"
    }

    class AccountStateLog(private val state: ApiState<Completion>) : () -> String {
        override fun invoke() = "onEach: accountState=$state"
    }

    object LoadingStateLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    object SuccessStateLog : () -> String {
        override fun invoke() = "ApiState.Success"
    }

    object ErrorStateLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    object YirQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Yir was queued, display it"
    }

    object SmsQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.SMS was queued, display it"
    }

    object TrackingQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Tracking was queued, display it"
    }

    class ReservationSuccessLog(private val state: ApiState<Reservation>) : () -> String {
        /**
         * The cast throws unless the state passed in is ApiState.Success.
         */
        override fun invoke() = "ApiState.Success: Reservation->${(state as ApiState.Success).model}"
    }

    object ReservationLoadingLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    object ReservationErrorLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    object BirthdayQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.Birthday was queued, display it"
    }

    object WidgetNotificationQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.WidgetNotificationDialog was queued, display it"
    }

    object CsatQueuedLog : () -> String {
        override fun invoke() = "LaunchDialogs.CSATDialog was queued, display it"
    }

    class AdvertisingFormErrorLog(private val e: FormException) : () -> String {
        override fun invoke() = "AdvertisingFormErrors, ex=$e"
    }

    class FormErrorsElseLog(private val e: FormException) : () -> String {
        override fun invoke() = "ex.formErrors else, ex=$e"
    }

    class AdvertisementListLog(
        private val state: ApiState<List<Advertisement>>
    ) : () -> String {
        override fun invoke() = "onEach: advertisementsRetrievalFlowCollection advertisementList=$state"
    }

    object AdvertisementLoadingLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    object AdvertisementSuccessLog : () -> String {
        override fun invoke() = "ApiState.Success"
    }

    object AdvertisementErrorLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    class GamificationStateLog(
        private val state: ApiState<Gamification>
    ) : () -> String {
        /**
         * The message reads accountState although it logs gamification state.
         */
        override fun invoke() = "onEach: accountState=$state"
    }

    object GamificationLoadingLog : () -> String {
        override fun invoke() = "ApiState.Loading"
    }

    object GamificationSuccessLog : () -> String {
        override fun invoke() = "ApiState.Success"
    }

    object GamificationErrorLog : () -> String {
        override fun invoke() = "ApiState.Error"
    }

    class GamificationParseErrorLog(private val e: Exception) : () -> String {
        override fun invoke() = "problem parsing gamification json, msg=${e.message}"
    }

    object CsatDialogEnabledLog : () -> String {
        override fun invoke() = "CsatDialogEnabled"
    }

    private suspend fun submitActionReservationsJob(
        state: ApiState<List<Reservation>>
    ) {
        // The cast assumes a Success state; any other state throws here before the CSAT branch is
        // checked.
        if (featureFlagManager.isEnabled() && (state as ApiState.Success).model.isNotEmpty()) {
            Tracer.log(CsatDialogEnabledLog)
            saveReservations(state.model)
        } else if (isShouldShowCsat()) {
            stateCallback.dispatch(CheckInAction.Succeeded)
        }
    }

    private suspend fun accountStateCollector(
        s: CheckInState,
        accountState: ApiState<Completion>
    ) {
        Tracer.log(AccountStateLog(accountState))
        when (accountState) {
            is ApiState.Loading -> {
                Tracer.log(LoadingStateLog)
                // Loading from Idle dispatches Retry; from any other check-in state it is only
                // logged.
                if (s is CheckInState.Idle) {
                    stateCallback.dispatch(CheckInAction.Retry)
                }
            }
            is ApiState.Success -> {
                Tracer.log(SuccessStateLog)
                // A successful account load enables CSAT and an error disables it, so the latest
                // result decides.
                setShouldShowCsat(true)
                // Let the pending job finish before the widgets are refreshed
                tenantConfigJob?.join()
                WidgetUpdater.update(widgetManager, widgetPreferenceHelper)
            }
            is ApiState.Error -> {
                Tracer.log(ErrorStateLog)
                setShouldShowCsat(false)
                // The throwable becomes the user-facing message carried by the Error action.
                val message = ErrorMessageFactory.create(accountState.throwable)
                stateCallback.dispatch(CheckInAction.Error(message))
            }
        }
    }
}
