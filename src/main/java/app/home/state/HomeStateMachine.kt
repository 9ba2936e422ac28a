/*
 * Runs the home screen's logic by turning incoming messages and repository results into
 * CheckInAction dispatches on stateCallback. The init block collects four message streams:
 * activity messages, geo check-in events, loading visibility and dialog-queue modes. submitAction
 * loads account, credits, memberships and upcoming reservations into lateinit fields. It also
 * queues launch dialogs in the dialogs deque, and the screen shows them one at a time through
 * ShowMode messages. buildComponents reads those lateinit fields, so processWithId(Completed) and
 * anything else that builds components must run only after an Initial or Dismissed load has
 * succeeded. Every flow is collected on dispatcher.io inside coroutineScope.
 */
package app.home.state

import android.annotation.SuppressLint
import android.content.res.Resources

import app.ui.adapter.Component

import app.ui.common.CustomerSurveyUtil
import app.ui.common.Visibility
import app.ui.common.NamedBase
import app.ui.common.MessageSource
import app.ui.common.FifthTabMessage
import app.ui.common.GeoCheckInEvent as GeoCheckInState
import app.ui.common.ActivityMessage
import app.ui.common.MaintenanceBanner
import app.ui.common.ShowMode
import app.ui.common.HideSystemMaintenanceBanner
import app.ui.common.LaunchGamificationWebView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.caldano.gritty.api.models.AdvertisingFormErrors
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.Completion
import com.caldano.gritty.repository.models.Credit
import com.caldano.gritty.repository.models.Gamification
import com.caldano.gritty.repository.models.Membership
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationOrder
import com.caldano.gritty.repository.models.isClassEnded
import com.caldano.gritty.room.AppDatabase
import com.caldano.st8.R

import app.util.DispatcherProvider
import app.util.CommitMode
import app.util.MixpanelApiWrapper
import app.util.PreferenceHelper
import app.util.ErrorMessageFactory
import app.util.Dates
import app.util.MixpanelEventFactory
import app.util.edit
import app.util.get

import app.ui.components.MaintenanceBannerComponent
import app.ui.components.EmptyReservationsComponent
import app.ui.components.UpcomingReservationsComponent
import app.ui.components.GamificationComponent
import app.ui.components.HomeHeaderComponent
import app.ui.components.ClassComponent

import app.ui.spacing.DividerRow

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

import app.tenant.AccountRepository
import app.tenant.IntegrationRepository
import app.tenant.TenantPreferences

import app.theme.MarianaSettings
import app.theme.ThemePersistence

import app.flags.FeatureFlagStore
import app.prefs.PreferenceStore
import app.prefs.TrackingSettings

import app.widget.WidgetManager
import app.widget.WidgetUpdater

import checkin.ReservationCheckInHelper

import logging.Tracer

import analytics.AnalyticsEvent

import validation.ValidationError

import state.CheckInState

/** the core business logic for this screen */
class HomeStateMachine(
    activityEventReceiver: MessageSource<NamedBase>,
    private val stateCallback: CheckInActionHandler,
    private val dispatcher: DispatcherProvider,
    private val resources: Resources,
    private val accountRepository: AccountRepository,
    private val integrationRepository: IntegrationRepository,
    private val coroutineScope: CoroutineScope,
    private val marianaSettings: MarianaSettings,
    geoCheckInEventReceiver: MessageSource<GeoCheckInState>,
    loadingEventReceiver: MessageSource<Visibility>,
    private val preferenceHelper: PreferenceHelper,
    queueEventReceiver: MessageSource<ShowMode>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val featureFlagManager: FeatureFlagStore,
    private val widgetManager: WidgetManager,
    private val roomDatabase: AppDatabase,
    private val sharedPrefsRepository: TenantPreferences,
    private val themePersistence: ThemePersistence,
    private val gson: Gson,

) {

    /**
     * Each of these log suppliers is a () -> String, so its text is built only when invoke runs;
     * the ones holding state keep it until then.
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
         * The cast throws ClassCastException unless the state passed in is ApiState.Success, so
         * this is only for Success states.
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

    /**
     * The next three lateinit fields are set only in submitAction's all-Success branch; reading
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var account: Account
    private lateinit var upcomingReservations: List<Reservation>
    private lateinit var memberships: List<Membership>

    /**
     * Holding these jobs lets a new request cancel or wait for the previous one; checkInJob is
     * cancelled before each new check-in, and tenantConfigJob is joined in accountStateCollector.
     */
    private var checkInJob: Job? = null
    private var tenantConfigJob: Job? = null

    /**
     * credits is also set only by submitAction's all-Success branch, and buildComponents reads it.
     */
    private lateinit var credits: List<Credit>
    /**
     * This is the job running the combined five-flow load; each Initial or Dismissed action
     * cancels it before starting a new one.
     */
    private var pendingActions: Job? = null
    /**
     * Holds the most recent action from submitAction; retrieveGamification reads it, so a
     * gamification request before any submitAction throws because the field is lateinit.
     */
    private lateinit var homeAction: HomeAction
    /**
     * Set to true by buildComponents when there are more than two upcoming reservations; nothing
     * in this class sets it back to false.
     */
    private var showMoreReservations = false

    // Gamification update values
    private var gamification: Gamification? = null
    /**
     * A null gamification value means buildComponents adds no gamification component.
     */
    private var gamificationJob: Job? = null

    // Advertisement values
    private var advertisementJob: Job? = null
    /**
     * Set by accountStateCollector: true after a Success and false after an Error; it decides
     * whether the CSAT paths dispatch CsatChecked or Succeeded.
     */
    private var shouldShowCsat = false

    /**
     * The dialog queue: the head is the dialog currently being shown, SHOW_NEXT drops it, and new
     * dialogs are appended at the tail. CustomerSurveyUtil also receives this deque.
     */
    val dialogs = ArrayDeque<LaunchDialog>()

    /**
     * These named shared preferences hold the maintenance-banner dismissal flags and the cached
     * gamification JSON with its save time.
     */
    private val preferences =
        preferenceHelper.getPreferences(preferenceHelper.getPreferencesName())

    /**
     * Starts four independent collectors that live as long as coroutineScope; each one only maps
     * its messages onto stateCallback dispatches or queue operations.
     */
    init {
        Tracer.created()

        // Messages with an empty name are dropped before the type check, so even a typed message
        // such as FifthTabMessage is ignored if its name is empty.
        activityEventReceiver.messages
            .filter { it.name.isNotEmpty() }
            .onEach { event ->
                when (event) {
                    is HideSystemMaintenanceBanner -> {
                        Tracer.v { "hide maintenance banner" }
                        // The name "7" is the id addMaintenanceBanner gives the SEVEN banner; any
                        // other name is treated as the one-day banner. Closing one banner clears
                        // the other's flag, so only the latest dismissal is remembered.
                        if (event.name == "7") {
                            preferences.edit(CommitMode.COMMIT) {
                                Tracer.v { "seven day maintenance banner dismissed" }
                                putBoolean(TenantPreferences.is7DayMaintenanceBannerClosed, true)
                                putBoolean(TenantPreferences.is1DayMaintenanceBannerClosed, false)
                            }
                        } else {
                            preferences.edit(CommitMode.COMMIT) {
                                Tracer.v { "one day maintenance banner dismissed" }
                                putBoolean(TenantPreferences.is1DayMaintenanceBannerClosed, true)
                                putBoolean(TenantPreferences.is7DayMaintenanceBannerClosed, false)
                            }
                        }
                        // Reload is dispatched only after the preference edit block has run.
                        stateCallback.dispatch(CheckInAction.Reload)
                    }
                    is FifthTabMessage -> stateCallback.dispatch(CheckInAction.OpenFifthTab(event.redirectUrl))
                    is LaunchGamificationWebView -> stateCallback.dispatch(CheckInAction.LaunchGamification(event.url))
                    is ActivityMessage -> {
                        // The welcome-class message is recognised by containing the localized
                        // string, not by exact match.
                        if (event.name.contains(resources.getString(R.string.welcome_first_class_msg))) {
                            // isHandled lives on the event object, so the same message delivered
                            // again dispatches Opened only the first time.
                            if (!event.isHandled) {
                                Tracer.v { "welcome class message" }
                                stateCallback.dispatch(CheckInAction.Opened)
                                event.isHandled = true
                            } else {
                                Tracer.w { "welcome class message already handled" }
                            }
                        } else {
                            Tracer.v { "activity message" }
                            stateCallback.dispatch(CheckInAction.ShowActivityMessage(event.name))
                        }
                    }
                    else -> {
                        // Any other NamedBase message becomes a snackbar showing its name.
                        Tracer.v { "$event" }
                        stateCallback.dispatch(CheckInAction.SnackbarMessage(event.name))
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)

        geoCheckInEventReceiver.messages
            .onEach { event ->
                when (event) {
                    is GeoCheckInState.Nearby -> {
                        Tracer.v { "$event" }
                        // Nearby passes the reservation id and text along, so the screen can
                        // prompt the user.
                        stateCallback.dispatch(CheckInAction.GeoCheckInPrompt(event.reservationId, event.message))
                    }
                    is GeoCheckInState.Checking -> {
                        Tracer.v { "geo check-in in progress" }
                        // Loading is dispatched before GeoCheckInStarted, so the spinner shows
                        // before the screen reacts to the start.
                        stateCallback.dispatch(CheckInAction.Loading)
                        stateCallback.dispatch(CheckInAction.GeoCheckInStarted)
                    }
                    is GeoCheckInState.AttemptCheckIn -> {
                        Tracer.v(AttemptCheckInStateLog(event))
                        stateCallback.dispatch(CheckInAction.AttemptCheckIn(event.reservationId, event.scheduledClass))
                    }
                    else -> {
                        // Any other geo state, for example CheckedIn, is forwarded as-is inside
                        // GeoCheckIn.
                        Tracer.v(GeoCheckInStateLog(event))
                        stateCallback.dispatch(CheckInAction.GeoCheckIn(event))
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)

        loadingEventReceiver.messages
            .onEach { visibility ->
                Tracer.v { "$visibility" }
                // Only SHOW and HIDE change the loading state; every other Visibility value is
                // ignored.
                when (visibility) {
                    Visibility.SHOW -> {
                        Tracer.v { "show loading" }
                        stateCallback.dispatch(CheckInAction.Loading)
                    }
                    Visibility.HIDE -> {
                        Tracer.v { "hide loading" }
                        stateCallback.dispatch(CheckInAction.Loaded)
                    }
                    else -> {
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)

        queueEventReceiver.messages
            .onEach { mode ->
                Tracer.v { "$mode" }
                // Example with queue [NotificationDialog, SmsDialog]: SHOW_CURRENT shows the
                // notification prompt and keeps it queued; SHOW_NEXT removes it and shows the SMS
                // prompt; a second SHOW_NEXT empties the queue and logs that no dialog is queued.
                when (mode) {
                    ShowMode.SHOW_CURRENT -> {
                        // SHOW_CURRENT does not remove the head, so repeating it shows the same
                        // dialog again.
                        dialogs.firstOrNull()?.let {
                            Tracer.v { "show current dialog" }
                            showQueuedDialog(it)
                        } ?: Tracer.v { "no dialog queued" }
                    }
                    ShowMode.SHOW_NEXT -> {
                        Tracer.v { "remove current dialog" }
                        // removeFirstOrNull does nothing on an empty queue, so SHOW_NEXT is safe
                        // with no dialogs.
                        dialogs.removeFirstOrNull()
                        Tracer.v { "show next dialog" }
                        dialogs.firstOrNull()?.let {
                            showQueuedDialog(it)
                        } ?: Tracer.v { "no dialog queued" }
                    }
                    else -> {
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)
    }

    /**
     * Take the current state of data from the various flows and create UI from it
     */

    private fun buildComponents(): List<Component> {
        // The components come out in this order: header, maintenance banner, gamification,
        // upcoming count, then up to two class rows with dividers, or the empty state. Runs on
        // whichever thread calls emitHomeComponents and needs all lateinit fields set.
        Tracer.d()
        val list = mutableListOf<Component>()
        val visibleCredits = credits.filter {
            Tracer.v { "$it" }
            // A credit whose expired value is null is also left out, because only an explicit
            // false passes; the membership filter below works the same way with isActive == true.
            it.expired == false
        }
        val activeMemberships = memberships.filter {
            Tracer.v { "$it" }
            it.isActive == true
        }
        // The header shows the no-passes state only when there are neither unexpired credits nor
        // active memberships; one of either is enough for PassesAvailable.
        val passesState = if (visibleCredits.isEmpty() && activeMemberships.isEmpty()) {
            HomeHeaderComponent.Companion.PassesState.NoPasses(
                resources.getString(R.string.a_pass_is_needed_to_reserve),
                resources.getString(R.string.buy_one_now)
            )
        } else {
            HomeHeaderComponent.Companion.PassesState.PassesAvailable(
                resources.getString(R.string.you_have_passes_available),
                resources.getString(R.string.view_passes)
            )
        }

        // more than two upcoming reservations: not all of them are listed below
        if (upcomingReservations.size > 2) {
            showMoreReservations = true
        }

        // show header
        list.add(
            HomeHeaderComponent(
                userName = account.firstName,
                completedClasses = account.completedClassCount,
                passesState = passesState
            )
        )

        // show maintenance banner if it's present
        addMaintenanceBanner(list)

        // show gamification (if available)
        addGamificationComponent(list)

        // show total upcoming reservations
        Tracer.v { "add UpcomingReservationsComponent, count=${upcomingReservations.size}" }
        // The count covers all upcoming reservations, even though at most two are listed below.
        list.add(UpcomingReservationsComponent(upcomingReservations.size))

        // show upcoming reservations if present, or empty state if not
        if (upcomingReservations.isNotEmpty()) {
            upcomingReservations.forEachIndexed { index, reservation ->
                // show a max of 2 classes here
                if (index < 2) {
                    list.add(
                        ClassComponent(
                            scheduledClass = reservation.scheduledClass,
                            isPastReservation = false,
                            isUpcomingActivity = true,
                            reservationId = reservation.id,
                            spotName = reservation.spot?.name,
                            reservationStatus = reservation.status,
                            reservationType = reservation.reservationType,
                            isBookedForMe = reservation.isBookedForMe
                        )
                    )
                    // A divider is added after a row only if another reservation follows. With
                    // three reservations: class 0, divider "0", class 1, divider "1". With two:
                    // class 0, divider "0", class 1. With one: class 0 only.
                    if (index < upcomingReservations.size - 1) {
                        // The index string gives each divider its own id within the list.
                        list.add(DividerRow(index.toString()))
                    }
                }
            }
        } else {
            list.add(EmptyReservationsComponent())
        }
        Tracer.v { "$list" }

        return list
    }

    private fun addGamificationComponent(list: MutableList<Component>) {
        Tracer.d()
        // Adds the gamification component only when the last retrieval or cache read left a
        // non-null value.
        gamification?.let {
            list.add(GamificationComponent(it))
        }
    }

    private fun addMaintenanceBanner(
        list: MutableList<Component>
    ) {
        Tracer.d()
        // The banner's start and end times come from the tenant's stored maintenance window and
        // are handed to checkMaintenanceBanner and to the component.
        val maintenanceBannerStartDateTime =
            DateTime(sharedPrefsRepository.getMaintenanceWindow().maintenanceWindowBannerStartDateTime)
        val maintenanceBannerEndDateTime =
            DateTime(sharedPrefsRepository.getMaintenanceWindow().maintenanceWindowBannerEndDateTime)

        // checkMaintenanceBanner returns a pair that is destructured into whether to show a banner
        // and which type.
        val (shouldShowMaintenanceBanner, bannerType) =
            MaintenanceBanner
                .checkMaintenanceBanner(
                    preferenceHelper = preferenceHelper,
                    sharedPrefsRepository = sharedPrefsRepository,
                    maintenanceWindowStartDateTime = maintenanceBannerStartDateTime,
                    maintenanceWindowEndDateTime = maintenanceBannerEndDateTime
                )

        // Nothing is added unless the check says to show a banner, and then only for the SEVEN or
        // ONE types.
        if (shouldShowMaintenanceBanner) {
            when (bannerType) {
                // "7" and "1" are the names that the HideSystemMaintenanceBanner handler in init
                // compares against to decide which flag to set.
                MaintenanceBanner.BannerType.SEVEN -> list.add(
                    MaintenanceBannerComponent(
                        "7",
                        themePersistence,
                        maintenanceBannerStartDateTime,
                        maintenanceBannerEndDateTime,
                        resources
                    )
                )
                MaintenanceBanner.BannerType.ONE -> list.add(
                    MaintenanceBannerComponent(
                        "1",
                        themePersistence,
                        maintenanceBannerStartDateTime,
                        maintenanceBannerEndDateTime,
                        resources
                    )
                )
                else -> {
                }
            }
        }
    }

    /**
     * The saved time is what shouldRefreshGamification measures against; the JSON string is the
     * cache that retrieveGamification reads back when no refresh is due.
     */
    private fun storeLastCheckTime(convertuserStatus: String) {
        Tracer.d()
        preferences.edit(CommitMode.COMMIT) {
            Tracer.v { "store gamification data" }
            putLong(TenantPreferences.gamificationDataSavedTime, System.currentTimeMillis())
            putString(TenantPreferences.gamification, convertuserStatus)
        }
    }

    /**
     * Queues the birthday dialog when today's day and month match the birth date; the year is
     * ignored. For example, birthDate "1990-03-14" matches on any March 14. A null date does
     * nothing, and a date that fails to parse is only logged.
     */
    private fun queueBirthdayIfToday(birthDate: String?) {
        Tracer.d()
        birthDate?.let {
            try {
                val birthDateTime =
                    DateTimeFormat.forPattern("YYYY-MM-dd").parseDateTime(it)
                val now = DateTime.now()

                if (now.dayOfMonth() == birthDateTime.dayOfMonth() && now.monthOfYear() == birthDateTime.monthOfYear()) {
                    Tracer.v { "queue birthday dialog" }
                    dialogs.add(LaunchDialog.BirthdayDialog)
                }
            } catch (e: Exception) {
                Tracer.w { "InvalidBirthDate $birthDate $e" }
            }
        }
    }

    /**
     * Fetches the tenant config and, on Success with a non-empty internalAdsFirstRedirectUrl,
     * appends a YearInReviewDialog to the queue. That can happen after the other launch dialogs
     * are queued. accountStateCollector joins this job before updating widgets.
     */
    private fun checkIfYirShouldBeQueued() {
        tenantConfigJob = null
        tenantConfigJob = accountRepository
            .getTenantConfig()
            .onEach { result ->
                when (result) {
                    is ApiState.Loading -> {
                        Tracer.v { "tenant config loading" }
                        stateCallback.dispatch(CheckInAction.Loading)
                    }
                    is ApiState.Success -> {
                        Tracer.v { "tenant config loaded" }
                        val internalAdsFirstRedirectUrl = result.model.internalAdsFirstRedirectUrl
                        if (internalAdsFirstRedirectUrl.isNotEmpty()) {
                            Tracer.v { "queue year in review: $internalAdsFirstRedirectUrl" }
                            dialogs.add(LaunchDialog.YearInReviewDialog(internalAdsFirstRedirectUrl))
                        }
                    }
                    is ApiState.Error -> {
                        Tracer.v { "tenant config error" }
                        // A tenant-config error reaches the screen as a general Error even though
                        // the rest of the home load may have succeeded.
                        stateCallback.dispatch(
                            CheckInAction.Error(
                                ErrorMessageFactory.create(
                                    result.throwable
                                )
                            )
                        )
                    }
                }
            }.flowOn(dispatcher.io)
            .launchIn(coroutineScope)
    }

    private fun trackUserIdentity(accountId: String, isUserAMinor: Boolean) {
        Tracer.d()
        // Identifies the user in the analytics wrapper with the account id and the minor flag.
        mixpanelAPIWrapper.identify(accountId, isUserAMinor, preferenceHelper)
    }

    /**
     * Maps a queued dialog to the dispatch that displays it; it never removes the dialog, which
     * only happens on SHOW_NEXT. The when covers all ten LaunchDialog subclasses, so adding a
     * subclass needs a branch here.
     */
    private fun showQueuedDialog(dialog: LaunchDialog) {
        Tracer.d { "$dialog" }
        when (dialog) {
            is LaunchDialog.NotificationDialog -> {
                Tracer.v { "show notification prompt" }
                stateCallback.dispatch(CheckInAction.ShowNotificationPrompt)
            }
            is LaunchDialog.SmsDialog -> {
                Tracer.v { "show sms prompt" }
                stateCallback.dispatch(CheckInAction.ShowSmsPrompt)
            }
            is LaunchDialog.YearInReviewDialog -> {
                Tracer.v { "show year in review" }
                stateCallback.dispatch(CheckInAction.ShowYearInReview(dialog.url))
            }
            is LaunchDialog.BirthdayDialog -> {
                Tracer.v { "show birthday dialog" }
                stateCallback.dispatch(CheckInAction.ShowBirthday)
            }
            is LaunchDialog.OnboardingDialog -> {
                Tracer.v { "show onboarding" }
                stateCallback.dispatch(CheckInAction.ShowOnboarding)
            }
            is LaunchDialog.CsatDialog -> {
                Tracer.v { "show csat dialog" }
                // CsatDialog.data is the same reservation it was built with.
                stateCallback.dispatch(CheckInAction.ShowCsat(dialog.data))
            }
            is LaunchDialog.CSATDialog -> stateCallback.dispatch(CheckInAction.ShowCsat(dialog.reservation))
            is LaunchDialog.Yir -> stateCallback.dispatch(CheckInAction.ShowYearInReview(dialog.url))
            // Resumed shows the tracking dialog and Back the widget pop-up (see HomeFragment).
            is LaunchDialog.TrackingDialog -> stateCallback.dispatch(CheckInAction.Resumed)
            is LaunchDialog.WidgetNotificationDialog -> stateCallback.dispatch(CheckInAction.Back)
        }
    }

    // called to sync the home UI
    private fun emitHomeComponents() {
        // Rebuilds the whole component list from the current fields and sends it as
        // GamificationStepDone; it is called by every gamification outcome, including the
        // feature-disabled path.
        Tracer.d()
        val updatedComponents = buildComponents()
        stateCallback.dispatch(
            CheckInAction.GamificationStepDone(
                updatedComponents
            )
        )
    }

    /** Dispatches the errors carried by a form exception. */
    @SuppressLint("VisibleForTests")
    private fun handleFormError(formException: FormException) {
        // Advertising form errors take the first path and return early. All other form errors go
        // through non_field_errors: the first message decides between welcome-class Opened and a
        // snackbar, an empty list gives a generic error, and a null list falls back to an error
        // built from the exception.
        Tracer.d()
        (formException.formErrors as? AdvertisingFormErrors)?.let {
            Tracer.v { "$formException" }
            // Only the first userId error becomes a ValidationError, so the set holds at most one
            // entry.
            val errors = mutableSetOf<ValidationError>()
            if (it.userId.isNotEmpty()) {
                errors.add(ValidationError.UserId(it.userId.first()))
            }
            // Invalid is dispatched even when the set is empty, which clears field errors on the
            // screen.
            stateCallback.dispatch(CheckInAction.Invalid(errors))

            if (it.non_field_errors.isNotEmpty()) {
                stateCallback.dispatch(CheckInAction.SnackbarMessage(it.non_field_errors.first()))
            }
            return
        }

        Tracer.v { "$formException" }
        formException.formErrors.non_field_errors?.let { errorList ->
            if (errorList.isNotEmpty()) {
                val errorMsg = errorList.first()
                //Handle the checkIn validation message for the welcome class.
                if (errorMsg.contains(resources.getString(R.string.welcome_first_class_msg))) {
                    stateCallback.dispatch(CheckInAction.Opened)
                } else {
                    stateCallback.dispatch(CheckInAction.SnackbarMessage(errorMsg))
                }
            } else {
                stateCallback.dispatch(
                    CheckInAction.Error(
                        ErrorMessageFactory.create(
                            "ex_an_unexpected_error_has_occurred"
                        )
                    )
                )
            }
        } ?: run {
            // catch all error state if we never find the error message we expect
            stateCallback.dispatch(CheckInAction.Error(ErrorMessageFactory.create(formException)))
        }
    }

    // called to refresh ads
    private fun retrieveAdvertisements(userId: String) {
        // Cancels any earlier advertisement request, so only the latest one dispatches. Loading
        // maps to Refresh, an empty list or an error maps to Skipped, and a non-empty list is
        // passed on in SuccessAdvertisement.
        Tracer.d()
        advertisementJob?.cancel()
        advertisementJob =
            integrationRepository.getAdvertisements(userId).onEach { advertisementState ->
                Tracer.v { "$advertisementState" }
                when (advertisementState) {
                    is ApiState.Loading -> {
                        Tracer.v { "advertisements loading" }
                        stateCallback.dispatch(CheckInAction.Refresh)
                    }
                    is ApiState.Success -> {
                        Tracer.v { "advertisements loaded" }
                        if (advertisementState.model.isEmpty()) {
                            stateCallback.dispatch(CheckInAction.Skipped)
                        } else {
                            stateCallback.dispatch(CheckInAction.SuccessAdvertisement(advertisementState.model))
                        }
                    }
                    is ApiState.Error -> {
                        Tracer.v { "advertisements error" }
                        stateCallback.dispatch(CheckInAction.Skipped)
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)
    }

    private fun retrieveGamification(userId: String) {
        Tracer.d()
        // Goes to the network only when the cache is stale or the action was Dismissed; otherwise
        // it reuses the JSON stored by storeLastCheckTime.
        if (shouldRefreshGamification(homeAction)) {
            gamificationJob?.cancel()
            gamificationJob = integrationRepository.getGamification(userId).onEach { result ->
                Tracer.v { "$result" }
                when (result) {
                    is ApiState.Loading -> {
                        Tracer.v { "gamification loading" }
                        stateCallback.dispatch(CheckInAction.Started)
                    }
                    is ApiState.Success -> {
                        Tracer.v { "gamification loaded" }
                        // The model is stored as JSON with the current time before the field is
                        // set, so the next non-refresh call can rebuild the same value from
                        // preferences.
                        val convertedStatus = gson.toJson(result.model)
                        storeLastCheckTime(convertedStatus)
                        gamification = result.model
                        emitHomeComponents()
                    }
                    is ApiState.Error -> {
                        Tracer.v { "gamification error" }
                        // On error the component is removed rather than left showing stale data,
                        // and the list is still re-emitted.
                        gamification = null
                        emitHomeComponents()
                    }
                }

            }.flowOn(dispatcher.io).launchIn(coroutineScope)
        } else {
            val checkInData =
                preferences.get<String>(TenantPreferences.gamification) ?: ""
            if (checkInData.isNotEmpty()) {
                try {
                    // A TypeToken gives Gson the full Gamification type for deserialization; a
                    // parse failure is only logged and nothing is emitted.
                    val type = object : TypeToken<Gamification>() {}.type
                    gamification = gson.fromJson(checkInData, type)
                    emitHomeComponents()
                } catch (e: Exception) {
                    Tracer.w { "$e" }
                }
            }
        }
    }

    /** refresh gamification when the stored data is older than 60 minutes or the action is Dismissed */
    private fun shouldRefreshGamification(action: HomeAction): Boolean {
        // Example: data saved 30 minutes ago gives 1,800,000 ms, which is not above 3,600,000, so
        // there is no refresh unless the action is Dismissed. With no saved time the value is 0,
        // so the difference is the whole epoch time and a refresh happens.
        Tracer.d()
        val lastUpdateTime =
            preferences.get<Long>(TenantPreferences.gamificationDataSavedTime) ?: 0L
        return System.currentTimeMillis() - lastUpdateTime > TimeUnit.MINUTES.toMillis(60) || action == HomeAction.Dismissed
    }

    /**
     * Looks only at the first reservation in the list and continues only if its class has ended.
     * It then finds a stored check-in by the first instructor's id. A check-in for this same
     * reservation, or no check-in at all, goes to showSurveyIfNeeded; a check-in for another
     * reservation goes to handleForInstrAndClassCombination. All three calls receive the dialogs
     * queue.
     */
    private suspend fun shouldShowCsatDialog(pastReservations: List<Reservation>) {
        Tracer.d()
        // first() throws NoSuchElementException on an empty list, so callers must pass at least
        // one reservation.
        val lastReservation = pastReservations.first()
        Tracer.v { "$lastReservation" }
        val reservation = if (lastReservation.isClassEnded()) lastReservation else null
        if (reservation != null) {
            if (reservation.scheduledClass.instructors.isEmpty()) {
                Tracer.v { "no instructors for $reservation" }
            } else {
                val checkInInfo = ReservationCheckInHelper.findByInstructorId(
                    roomDatabase.reservationDao(),
                    reservation.scheduledClass.instructors[0].id
                )
                if (checkInInfo != null) {
                    Tracer.v { "stored check-in found" }
                    // Reservation ids are strings here, so the stored numeric reservationId is
                    // converted before comparing.
                    if (reservation.id == checkInInfo.reservationId.toString()) {
                        CustomerSurveyUtil.showSurveyIfNeeded(
                            marianaSettings,
                            dialogs,
                            checkInInfo,
                            reservation,
                            false,
                            roomDatabase.reservationDao()
                        )
                    } else {
                        Tracer.v { "stored check-in belongs to another reservation" }
                        CustomerSurveyUtil.handleForInstrAndClassCombination(
                            roomDatabase.reservationDao(),
                            reservation,
                            marianaSettings,
                            dialogs
                        )
                    }
                } else {
                    Tracer.v { "no stored check-in" }
                    CustomerSurveyUtil.showSurveyIfNeeded(
                        marianaSettings,
                        dialogs,
                        null,
                        reservation,
                        false,
                        roomDatabase.reservationDao()
                    )
                }
            }
        }
        // CsatChecked is dispatched whenever shouldShowCsat is true, even if the last reservation
        // had not ended or had no instructors.
        if (shouldShowCsat) {
            stateCallback.dispatch(CheckInAction.CsatChecked)
        }
    }

    /**
     * Handles only the two request actions that processWithId produces; any other action is logged
     * as unhandled. With gamification turned off, the components are still emitted, just without a
     * gamification entry.
     */
    fun handleState(state: CheckInAction, userId: String) {
        Tracer.d { "handleState userId=$userId" }
        when (state) {
            is CheckInAction.GamificationRequested -> {
                Tracer.v { "gamification requested" }
                if (featureFlagManager.isGamificationEnabled()) {
                    retrieveGamification(userId)
                } else {
                    gamification = null
                    emitHomeComponents()
                }
            }
            is CheckInAction.AdvertisementsRequested -> {
                Tracer.v { "advertisements requested" }
                retrieveAdvertisements(userId)
            }
            else -> Tracer.w { "unhandled state $state" }
        }
    }

    fun submitAction(action: HomeAction) {
        Tracer.d { "submitAction $action" }
        // homeAction is set before anything else so retrieveGamification sees this action when
        // deciding whether to refresh.
        homeAction = action
        if (action is HomeAction.Initial || action is HomeAction.Dismissed) {
            Tracer.v { "refresh home data" }
            pendingActions?.cancel()
            // combine emits once every source has emitted at least once, and again each time any
            // source emits. Any Loading gives Loading, all Success runs the block below and gives
            // Success, and any mix with an Error gives a generic Error.
            pendingActions = combine(
                accountRepository.getAccount(),
                accountRepository.getCredits(),
                accountRepository.getMemberships(),
                accountRepository.getUpcomingReservations(true),
                accountRepository.getPastReservations(false, ReservationOrder.START_DATE_TIME_DESC, "check in")
            ) { accountState, creditsState, membershipsState, upcomingState, pastState ->
                Tracer.v { "$accountState $creditsState $membershipsState $upcomingState $pastState" }
                if (accountState !is ApiState.Loading && creditsState !is ApiState.Loading &&
                    membershipsState !is ApiState.Loading && upcomingState !is ApiState.Loading &&
                    pastState !is ApiState.Loading
                ) {
                    if (accountState is ApiState.Success && creditsState is ApiState.Success &&
                        membershipsState is ApiState.Success && upcomingState is ApiState.Success &&
                        pastState is ApiState.Success
                    ) {
                        // These assignments are what buildComponents and emitHomeComponents depend
                        // on. They happen again, along with the queueing below, on every later
                        // emission where all five flows are Success.
                        account = accountState.model
                        credits = creditsState.model
                        memberships = membershipsState.model
                        upcomingReservations = upcomingState.model
                        Tracer.log(UserIdLog(account.id))
                        PreferenceStore(preferenceHelper).setUserId(account.id)
                        // Reload is dispatched before any dialogs are queued by this pass.
                        stateCallback.dispatch(CheckInAction.Reload)

                        val lastPromptTime = marianaSettings.notificationPrompt.lastPromptTime
                        // A lastPromptTime of 0 means the user was never prompted. Minors are
                        // never queued for the notification prompt on either branch.
                        if (lastPromptTime == 0L && !accountState.model.isUserAMinor) {
                            Tracer.v { "queue notification prompt" }
                            dialogs.add(LaunchDialog.NotificationDialog)
                        } else {
                            val currentDateTime = DateTime.now()
                            // Example: a last prompt seven months ago gives monthsBetween of 7,
                            // which is at least 6, so the prompt is queued again; five months
                            // gives nothing.
                            if (Dates.monthsBetween(DateTime(lastPromptTime), currentDateTime) >= 6 &&
                                !accountState.model.isUserAMinor
                            ) {
                                Tracer.v { "queue notification reprompt" }
                                dialogs.add(LaunchDialog.NotificationDialog)
                            }
                        }

                        if (accountState.model.shouldRepromptForSms) {
                            Tracer.v { "queue sms prompt" }
                            dialogs.add(LaunchDialog.SmsDialog)
                        }

                        val now = DateTime.now()
                        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        // The birthday check runs only when the stored last-check date differs
                        // from today's yyyy-MM-dd string in the default locale.
                        if (marianaSettings.userPreferences.lastBirthdayCheckDate != formatter.format(Date(now.millis))) {
                            queueBirthdayIfToday(accountState.model.birthDate)
                        }

                        if (!marianaSettings.userPreferences.hasSeenYearInReview &&
                            featureFlagManager.isYearInReviewEnabled()
                        ) {
                            // Year-in-review is queued later, from the tenant-config result, so it
                            // can land after dialogs queued further down.
                            checkIfYirShouldBeQueued()
                        }

                        // Keeps the stored minor flag in line with the account whenever they
                        // differ.
                        if (accountState.model.isUserAMinor != marianaSettings.userPreferences.isMinor) {
                            Tracer.v { "minor status changed: $accountState" }
                            marianaSettings.userPreferences.isMinor = accountState.model.isUserAMinor
                        }

                        if (!marianaSettings.userPreferences.hasSeenOnboarding) {
                            Tracer.v { "queue onboarding" }
                            dialogs.add(LaunchDialog.OnboardingDialog)
                        }

                        if (TrackingSettings(preferenceHelper).getLastTrackingDialogShownDate() == 0L) {
                            Tracer.log(TrackingDialogQueueLog)
                            dialogs.add(LaunchDialog.TrackingDialog)
                        }

                        // The CSAT check is a suspend function, so it runs in its own coroutine
                        // and the combine transform can return Success without waiting for it.
                        coroutineScope.launch {
                            shouldShowCsatDialog(pastState.model)
                        }

                        trackUserIdentity(accountState.model.id, accountState.model.isUserAMinor)
                        // ApiState.Success(Completion) signals only that all five loads succeeded;
                        // the data itself is already in the fields.
                        ApiState.Success(Completion)
                    } else {
                        ApiState.Error<Completion>(
                            null,
                            IllegalStateException("ex_an_unexpected_error_has_occurred")
                        )
                    }
                } else {
                    ApiState.Loading<Completion>(null)
                }
            }.onEach { state ->
                Tracer.v { "$action: $state" }
                when (state) {
                    is ApiState.Loading -> if (action is HomeAction.Initial) {
                        stateCallback.dispatch(CheckInAction.Loading)
                    }
                    is ApiState.Success -> stateCallback.dispatch(CheckInAction.Loaded)
                    is ApiState.Error -> stateCallback.dispatch(
                        CheckInAction.Error(ErrorMessageFactory.create(state.throwable))
                    )
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)
        } else if (action is HomeAction.AttemptCheckIn) {
            Tracer.v { "attempt check-in" }
            // A new check-in cancels any check-in still in flight, so only the latest result is
            // dispatched.
            checkInJob?.cancel()
            checkInJob = accountRepository.checkIn(action.reservationId).onEach { result ->
                when (result) {
                    is ApiState.Success -> {
                        Tracer.v { "$result" }
                        // Loaded is dispatched before the CheckedIn state, so the spinner is
                        // hidden first. The success is then recorded in analytics and the widgets
                        // are refreshed.
                        stateCallback.dispatch(CheckInAction.Loaded)
                        stateCallback.dispatch(
                            CheckInAction.GeoCheckIn(
                                GeoCheckInState.CheckedIn(result.model.id, result.model.status)
                            )
                        )
                        mixpanelAPIWrapper.track(
                            AnalyticsEvent.CHECK_IN_SUCCESS,
                            MixpanelEventFactory.checkInProperties(action.checkIn)
                        )
                        WidgetUpdater.update(widgetManager, preferenceHelper)
                    }
                    is ApiState.Loading -> {
                        Tracer.v { "check-in loading" }
                        stateCallback.dispatch(CheckInAction.Loading)
                    }
                    is ApiState.Error -> {
                        Tracer.v { "check-in error" }
                        val throwable = result.throwable
                        // Form exceptions are turned into field, snackbar or welcome-class
                        // dispatches; any other throwable becomes a general error. The failure is
                        // tracked in both cases.
                        if (throwable is FormException) {
                            handleFormError(throwable)
                        } else {
                            stateCallback.dispatch(CheckInAction.Error(ErrorMessageFactory.create(throwable)))
                        }
                        mixpanelAPIWrapper.track(
                            AnalyticsEvent.CHECK_IN_FAILED,
                            MixpanelEventFactory.checkInProperties(action.checkIn)
                        )
                    }
                }
            }.flowOn(dispatcher.io).launchIn(coroutineScope)
        }
    }

    private suspend fun submitActionReservationsJob(
        state: ApiState<List<Reservation>>
    ) {
        // Only a Success state with reservations saves them; any other state goes on to the CSAT
        // branch.
        if (featureFlagManager.isCsatEnabled() && state is ApiState.Success && state.model.isNotEmpty()) {
            Tracer.log(CsatDialogEnabledLog)
            saveReservations(state.model)
        } else if (shouldShowCsat) {
            // Succeeded is dispatched only while shouldShowCsat is true, meaning the last account
            // state seen by accountStateCollector was Success.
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
                // Retry is dispatched for Loading only when the check-in state is Idle; in any
                // other state Loading is just logged.
                if (s is CheckInState.Idle) {
                    stateCallback.dispatch(CheckInAction.Retry)
                }
            }
            is ApiState.Success -> {
                Tracer.log(SuccessStateLog)
                shouldShowCsat = true
                // Let the pending job finish before the widgets are refreshed
                tenantConfigJob?.join()
                WidgetUpdater.update(widgetManager, preferenceHelper)
            }
            is ApiState.Error -> {
                Tracer.log(ErrorStateLog)
                // Clearing the flag stops the CSAT paths from dispatching CsatChecked or Succeeded
                // after an account error.
                shouldShowCsat = false
                val message = ErrorMessageFactory.create(accountState.throwable)
                stateCallback.dispatch(CheckInAction.Error(message))
            }
        }
    }

    /** Reports what happened on the screen as the matching HomeAction. */
    fun process(event: HomeEvent) {
        // An idle screen starts a full load with spinner, a dismissal starts a silent reload that
        // also forces a gamification refresh, and a check-in tap starts a check-in for that
        // reservation.
        Tracer.d { "process $event" }
        submitAction(
            when (event) {
                is HomeEvent.Idle -> HomeAction.Initial
                is HomeEvent.Dismissed -> HomeAction.Dismissed
                is HomeEvent.CheckInUser -> HomeAction.AttemptCheckIn(event.reservationId, event.scheduledClass)
            }
        )
    }

    /**
     * Called by the screen with the user's id: Completed (the data is loaded) asks for the
     * gamification step, which builds the components; Closed (they are shown) asks for the
     * advertisements.
     */
    fun processWithId(action: CheckInAction, eventId: String) {
        // Any action other than Completed or Closed is passed through unchanged and ends in
        // handleState's unhandled branch. eventId is used as the user id for both requests.
        Tracer.d { "processWithId $action" }
        handleState(
            when (action) {
                CheckInAction.Completed -> CheckInAction.GamificationRequested
                CheckInAction.Closed -> CheckInAction.AdvertisementsRequested
                else -> action
            },
            eventId
        )
    }

    /** Checks the past reservations for a class to ask about (CSAT). */
    private suspend fun saveReservations(reservations: List<Reservation>) {
        // Has the same non-empty precondition as shouldShowCsatDialog; submitActionReservationsJob
        // calls it only with a non-empty Success list.
        shouldShowCsatDialog(reservations)
    }
}
