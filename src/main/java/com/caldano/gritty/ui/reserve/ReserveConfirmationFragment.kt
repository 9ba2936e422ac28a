/*
 * Shows the confirmation screen for a finished reservation and renders each value assigned to
 * `state`, the property it overrides from `ReserveConfirmationStateCallback`. User input and
 * lifecycle steps go to `stateMachine` as actions. Each state change is handled once the fragment
 * is resumed. Depending on the state, the handler toggles the loading view, shows messages, fills
 * the component list, wires the calendar and share toolbar icons, chooses between the check-in and
 * book-another buttons, schedules a class notification, or drives geo check-in. Check-in values
 * from a `LocationRequestPermission` event are kept in fields so that the later location
 * permission result can call `performCheckIn`. The binding exists only between `onCreateView` and
 * `onDestroyView`, and the helpers dereference it with `!!`.
 */
package com.caldano.gritty.ui.reserve

import app.ui.adapter.ComponentAdapter
import analytics.AnalyticsEvent
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseFragment
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.room.AppDatabase
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import app.ui.common.GeoCheckInEvent
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.common.ShareIntentHelper
import app.ui.common.ShareType
import app.ui.common.SnackbarStyler
import app.ui.common.Visibility
import app.ui.common.buildCalendarInsertIntent
import app.ui.components.ComponentViewFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import com.caldano.st8.databinding.FragmentReserveConfirmationBinding
import account.profile.dialog.FirstTimeCheckinDialog
import javax.inject.Inject
import kotlin.properties.Delegates
import app.reserve.ReserveConfirmationStateCallback
import logging.Tracer
import app.notification.ClassNotificationMapper
import notification.ClassNotificationScheduler
import org.joda.time.DateTime
import org.json.JSONObject
import app.prefs.PreferenceStore
import app.theme.MarianaSettings
import time.ClassTimeUtil
import app.util.MixpanelApiWrapper
import app.util.withArgs

/**
 * Implementing `HasAndroidInjector` lets child fragments that use dagger-android take their
 * injector from `childFragmentInjector`.
 */
class ReserveConfirmationFragment : BaseFragment(), HasAndroidInjector, ReserveConfirmationStateCallback {

    companion object {
        /**
         * Packs the reservation and the quick flag into the arguments bundle under the keys that
         * the lazy `reservation` and `quickReservation` properties read back, so the keys here and
         * there must stay identical.
         */
        fun newInstance(
            reservation: Reservation,
            quickReservation: Boolean = false
        ): ReserveConfirmationFragment {
            Tracer.trace()
            return withArgs(
                ReserveConfirmationFragment(),
                "reservationKey" to reservation,
                "quick-reservation" to quickReservation
            )
        }
    }

    init {
        Tracer.construct()
    }

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var activityEventSender: MessageHandler<NamedBase>

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    @Inject
    lateinit var userSettings: PreferenceStore

    @Inject
    lateinit var marianaSettings: MarianaSettings

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var roomDatabase: AppDatabase

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Receives every action this screen sends: `Init` on each start, `BookAnother` or
     * `QuickBookAnother`, and `CheckIn` when an `AttemptCheckIn` state arrives.
     */
    @Inject
    lateinit var stateMachine: ReservePresenter

    /**
     * Non-null only from `onCreateView` until `onDestroyView`; every `binding!!` below throws if
     * reached outside that window.
     */
    private var binding: FragmentReserveConfirmationBinding? = null

    /**
     * Read on first access and cached; API 33+ uses the typed `getParcelable`, older versions cast
     * the untyped result, and the final `!!` throws if the key is missing or holds another type.
     */
    val reservation: Reservation by lazy {
        val bundle = requireArguments()
        val parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("reservationKey", Reservation::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("reservationKey") as? Reservation
        }
        parcelable!!
    }

    /**
     * `getBoolean` yields false when the key is absent, so a fragment built without the flag
     * behaves as a normal reservation.
     */
    private val quickReservation: Boolean by lazy {
        requireArguments().getBoolean("quick-reservation")
    }

    /**
     * Built on first access rather than at construction, when the lateinit `componentFactory` is
     * not yet set; first use is in `onViewCreated`.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Returned by `onBackPressed`; it starts false and nothing in this class changes it.
     */
    private var isBackHandled: Boolean = false

    /**
     * These four are captured from a `LocationRequestPermission` event and read by
     * `locationPermissionLauncher`; while `reservationId` is still null, a location grant is
     * tracked but no check-in is performed.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * Empty until a `ReservationLoaded` state arrives; the check-in button and the permission
     * callback pass whatever value is current at that moment.
     */
    private var studioPhoneNumber: String = ""

    /**
     * `Delegates.observable` runs the handler on every assignment, even of an equal value, and
     * each run launches its own coroutine. `launchWhenResumed` suspends it until the fragment is
     * resumed, which is when the view, and so `binding`, exists. The initial value does not
     * trigger the handler, and an assigned `Initial` falls through to the `else` warning.
     */
    override var state: ReserveConfirmationState by Delegates.observable(
        ReserveConfirmationState.Initial
    ) { _, _, event ->
        Tracer.debug { "state=$event" }
        lifecycleScope.launchWhenResumed {
            Tracer.debug { "lifecycleScope.launchWhenResumed" }

            when (event) {
                is ReserveConfirmationState.Loading -> {
                    Tracer.debug { "ReserveConfirmationState.Loading" }
                    showLoading()
                }

                is ReserveConfirmationState.HideLoading -> {
                    Tracer.debug { "ReserveConfirmationState.HideLoading" }
                    hideLoading()
                }

                is ReserveConfirmationState.Idle -> {
                    Tracer.debug { "ReserveConfirmationState.Idle" }
                    hideLoading()
                }

                is ReserveConfirmationState.Error -> {
                    Tracer.debug { "ReserveConfirmationState.Error" }
                    hideLoading()
                    showMessage(event.message)
                }

                is ReserveConfirmationState.Message -> {
                    Tracer.debug { "ReserveConfirmationState.Message" }
                    hideLoading()
                    showMessage(event.message)
                }

                is ReserveConfirmationState.ShowFirstTimeCheckin -> {
                    Tracer.debug { "ReserveConfirmationState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }

                is ReserveConfirmationState.ScheduleNotification -> {
                    Tracer.debug { "ReserveConfirmationState.ScheduleNotification" }
                    // From API 33 posting notifications needs a runtime grant, so scheduling
                    // happens only in the launcher callback after the user allows it; older
                    // versions schedule at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } else {
                        scheduleNotification()
                    }
                }

                is ReserveConfirmationState.ComponentsUpdated -> {
                    Tracer.debug { "ReserveConfirmationState.ComponentsUpdated" }
                    // Replaces the list the recycler view shows with the presenter's components.
                    adapter.submitList(event.components)
                }

                is ReserveConfirmationState.ReservationLoaded -> {
                    Tracer.debug { "ReserveConfirmationState.ReservationLoaded" }

                    // Stored before the button setup so that later check-in clicks and the
                    // location permission callback see this studio's number.
                    studioPhoneNumber = event.studioPhoneNumber
                    Tracer.debug { "theStudioPhoneNumber=$studioPhoneNumber" }

                    updateCheckinVisibility()
                    showCalendarButton(event)
                }

                is ReserveConfirmationState.ShareClassState -> {
                    Tracer.debug { "ReserveConfirmationState.ShareClassState" }
                    // When `shareScheduledClass` is null, the share icon is neither shown nor
                    // wired, so it keeps whatever visibility it had.
                    event.shareScheduledClass?.let { ssc ->
                        showShareButton(ssc, event.spot)
                    }
                }

                is ReserveConfirmationState.BookAnotherClass -> {
                    Tracer.debug { "ReserveConfirmationState.BookAnotherClass" }
                    submitBookAnother()
                }

                is ReserveConfirmationState.LaunchGeoCheckIn -> {
                    Tracer.debug { "ReserveConfirmationState.LaunchGeoCheckIn" }

                    val geoCheckInEvent = event.geoCheckInEvent
                    // Only this event kind carries the studio coordinates and distance; other
                    // kinds leave earlier stored values in place, yet every kind is still handed
                    // to `GeoCheckInHelper`.
                    if (geoCheckInEvent is GeoCheckInEvent.LocationRequestPermission) {
                        Tracer.debug {
                            "ReserveConfirmationState.LaunchGeoCheckIn.geoCheckInEvent" +
                                    " -> LocationRequestPermission(reservationId=${geoCheckInEvent.reservationId})"
                        }

                        Tracer.debug { "state.geoCheckInEvent=$geoCheckInEvent" }

                        reservationId = geoCheckInEvent.reservationId
                        latitude = geoCheckInEvent.studioLatitude
                        longitude = geoCheckInEvent.studioLongitude
                        geoCheckInDistance = geoCheckInEvent.geoCheckInDistance
                    }
                    GeoCheckInHelper.handleGeoCheckInEvent(
                        locationPermissionLauncher,
                        childFragmentManager,
                        event.geoCheckInEvent,
                        navigator
                    )
                }

                is ReserveConfirmationState.AttemptCheckIn -> {
                    Tracer.debug { "ReserveConfirmationState.AttemptCheckIn" }
                    // The state is turned straight back into a `CheckIn` action, so the presenter
                    // performs the check-in with the id and distance it sent.
                    stateMachine.submit(
                        ReserveConfirmationAction.CheckIn(
                            event.reservationId, event.geoCheckInDistance
                        )
                    )
                }

                is ReserveConfirmationState.CheckedIn -> {
                    Tracer.debug { "ReserveConfirmationState.CheckedIn" }
                    // Navigation uses the reservation carried by the event, not the one from the
                    // arguments.
                    val destination = ReserveNavigationEvent.checkedIn(event.reservation)
                    navigator.navigate(destination)
                }

                else -> {
                    Tracer.warn { "unexpected state: $event" }
                }
            }
        }
    }

    /**
     * Launchers must be registered while the fragment is being constructed, which is why these are
     * field initializers; a denial here does nothing, and nothing is scheduled.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                scheduleNotification()
            }
        }

    /**
     * The callback receives a map from each requested permission name to whether it was granted.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { locationPermissions ->
            Tracer.trace()

            // One entry of the result map is handled, a granted one if there is any, so granting
            // two location permissions at once runs performCheckIn and tracks the grant once.
            (locationPermissions.entries.firstOrNull { it.value } ?: locationPermissions.entries.firstOrNull())?.let {
                Tracer.debug { "permission: ${it.key} with value ${it.value}" }

                if (it.value) {
                    Tracer.debug { "permission ${it.key} was granted!" }

                    mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_GRANTED)

                    reservationId?.let { reservationId ->
                        Tracer.debug {
                            "reservationId=$reservationId" +
                                    ", latitude=$latitude" +
                                    ", longitude=$longitude" +
                                    ", geoCheckInDistance=$geoCheckInDistance"
                        }

                        val currentDateTime = DateTime.now()

                        // Uses the same rule as `updateCheckinVisibility`, evaluated at grant
                        // time: the studio number is passed only while the geo check-in window is
                        // open and the reservation is booked for this user, otherwise `null`.
                        val phoneNumber = if (ClassTimeUtil.isGeoCheckInActive(
                                reservation.scheduledClass,
                                currentDateTime,
                                reservation.reservationType
                            )
                            && reservation.isBookedForMe
                        ) {
                            studioPhoneNumber
                        } else {
                            null
                        }

                        GeoCheckInHelper.performCheckIn(
                            requireContext(),
                            reservationId = reservationId,
                            latitude = latitude,
                            longitude = longitude,
                            geoCheckInDistance = geoCheckInDistance,
                            geoCheckInEventSender = geoCheckInEventSender,
                            loadingEventSender = loadingEventSender,
                            phoneNumber = phoneNumber
                        )
                    }
                } else {
                    mixpanelAPIWrapper.track(AnalyticsEvent.LOCATION_DENIED)
                }
            }
        }

    /**
     * `buildClassNotificationInfo` can return null; then nothing is scheduled, stored or tracked,
     * and only a warning is logged.
     */
    private fun scheduleNotification() {
        Tracer.trace()

        val classNotificationInfo = ClassNotificationMapper.buildClassNotificationInfo(
            resources,
            reservation
        )
        if (classNotificationInfo != null) {
            Tracer.debug { "set the alarm for future notification" }

            ClassNotificationScheduler.schedule(requireContext(), roomDatabase, classNotificationInfo)

            // Analytics gets the class location as its only property.
            val properties = JSONObject().apply {
                put("class_location", classNotificationInfo.location)
            }
            mixpanelAPIWrapper.track(AnalyticsEvent.PUSH_NOTIFICATION_CREATE, properties)
        } else {
            Tracer.warn { "null ClassNotificationInfo -- NOT SCHEDULING NOTIFICATION AND NOT SAVING IN ROOM DATABASE" }
        }
    }

    /**
     * The click listener captures this event, so a later `ReservationLoaded` replaces it with one
     * using the newer calendar item.
     */
    private fun showCalendarButton(event: ReserveConfirmationState.ReservationLoaded) {
        Tracer.trace()

        binding!!.toolbar.primaryToolbarIcon.visibility = View.VISIBLE
        binding!!.toolbar.primaryToolbarIcon.setOnClickListener {
            Tracer.debug { "CLICK: primaryToolbarIcon with reservation -> ${event.reservationCalendarItem}" }
            try {
                val intent = event.reservationCalendarItem.buildCalendarInsertIntent()
                // A null from `resolveActivity` means no installed app handles the insert intent;
                // the catch covers `startActivity` throwing anyway, and both paths show the same
                // toast.
                if (requireContext().packageManager.let { intent.resolveActivity(it) } != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        requireContext().resources.getString(R.string.no_calendars),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (ex: ActivityNotFoundException) {
                Tracer.error { "ex=$ex" }

                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.no_calendars),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Share text is built on each click from the captured class and spot; a null spot is passed
     * through to `buildShareText` as is.
     */
    private fun showShareButton(shareScheduledClass: ShareScheduledClass, spot: Spot?) {
        Tracer.trace()

        binding!!.toolbar.secondaryToolbarIcon.visibility = View.VISIBLE
        binding!!.toolbar.secondaryToolbarIcon.setOnClickListener {
            Tracer.debug { "CLICK: secondaryToolbarIcon" }

            startActivity(
                ShareIntentHelper.createShareIntent(
                    ShareIntentHelper.buildShareText(
                        resources,
                        shareScheduledClass,
                        spot
                    ),
                    ShareType.TEXT_PLAIN
                )
            )
        }
    }

    private fun showLoading() {
        Tracer.trace()
        binding!!.loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        Tracer.trace()
        binding!!.loadingView.visibility = View.GONE
    }

    private fun showMessage(message: String) {
        Tracer.trace { "message=$message" }
        SnackbarStyler.show(binding!!.layoutReservationConfirmation, message)
    }

    private fun showFirstTimeCheckinDialog() {
        Tracer.trace()

        // The tag lookup keeps a second dialog from opening when the state is delivered again or
        // the dialog survived a recreation.
        if (childFragmentManager.findFragmentByTag("FirstTimeCheckinDialogFragment") == null) {
            FirstTimeCheckinDialog().apply { arguments = Bundle() }
                .show(childFragmentManager, "FirstTimeCheckinDialogFragment")
        }
    }

    /**
     * `INVISIBLE` hides the list and both buttons while keeping their layout space. The action
     * sent then depends on the argument flag: `QuickBookAnother` for quick reservations,
     * `BookAnother` otherwise.
     */
    private fun submitBookAnother() {
        Tracer.trace()

        binding!!.recyclerView.visibility = View.INVISIBLE
        binding!!.buttonBookAnother.visibility = View.INVISIBLE
        binding!!.buttonCheckin.visibility = View.INVISIBLE

        if (quickReservation) {
            Tracer.debug { "got QUICK_RESERVATION" }
            stateMachine.submit(ReserveConfirmationAction.QuickBookAnother)
        } else {
            Tracer.debug { "got normal reservation" }
            stateMachine.submit(ReserveConfirmationAction.BookAnother)
        }
    }

    /**
     * Exactly one of the two buttons ends up visible. For example, if the check-in window is open
     * and the reservation is for this user, check-in shows and book-another is gone; if either
     * condition fails, the reverse. This runs only when `ReservationLoaded` arrives, not as time
     * passes.
     */
    private fun updateCheckinVisibility() {
        Tracer.trace()

        val currentDateTime = DateTime.now()

        val showCheckin = ClassTimeUtil.isGeoCheckInActive(
            reservation.scheduledClass,
            currentDateTime,
            reservation.reservationType
        ) && reservation.isBookedForMe

        if (showCheckin) {
            binding!!.buttonBookAnother.visibility = View.GONE
            binding!!.buttonCheckin.visibility = View.VISIBLE
        } else {
            binding!!.buttonBookAnother.visibility = View.VISIBLE
            binding!!.buttonCheckin.visibility = View.GONE
        }
    }

    override fun onBackPressed(): Boolean = isBackHandled

    /**
     * Runs on every start, so coming back from the background sends `Init` again with the stored
     * first-class flag and tracks `BOOKING_SUCCESS` again.
     */
    override fun onStart() {
        Tracer.trace()
        super.onStart()

        Tracer.debug { "stateMachine.submit(ReserveConfirmationAction.Init)" }
        stateMachine.submit(ReserveConfirmationAction.Init(userSettings.wasFirstClassTasken))

        mixpanelAPIWrapper.track(AnalyticsEvent.BOOKING_SUCCESS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)

        // toolbar icon setup
        binding!!.toolbar.primaryToolbarIcon.setImageResource(R.drawable.ic_calendar_add)
        binding!!.toolbar.secondaryToolbarIcon.setImageResource(R.drawable.ic_share)

        // Attaching the adapter here means components submitted by later states appear in this
        // view's list.
        binding!!.recyclerView.adapter = adapter

        binding!!.buttonBookAnother.setOnClickListener {
            Tracer.debug { "CLICK: buttonBookAnother - stateMachine.submit(ReserveConfirmationAction.BookAnother), quickReservation=$quickReservation" }
            submitBookAnother()
        }

        binding!!.buttonCheckin.setOnClickListener {
            Tracer.debug { "CLICK: buttonCheckin" }

            // Passes the studio number as it stands at click time, which is empty if no
            // `ReservationLoaded` has arrived yet.
            GeoCheckInHelper.handleCheckInButtonClick(
                binding!!.buttonCheckin.context,
                reservation.id,
                reservation.scheduledClass,
                userSettings,
                geoCheckInEventSender,
                loadingEventSender,
                activityEventSender,
                mixpanelAPIWrapper,
                studioPhoneNumber
            )
        }

        // The root view must be focusable and focused to receive key events through
        // `setOnKeyListener`; without it the back handling below would not fire.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            Tracer.debug { "PRESS: keyCode=$keyCode" }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Tracer.debug { "navigator.finishCurrent(result = Activity.RESULT_OK)" }
                // Back finishes the host with RESULT_OK rather than popping the fragment, once per
                // press (on the key's release), and consuming the event stops any other handling.
                if (event.action == KeyEvent.ACTION_UP) navigator.finishCurrent(result = Activity.RESULT_OK)
                true
            } else {
                false
            }
        }
    }

    /**
     * Supplies the injected dispatching injector to children that ask this fragment for one.
     */
    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.trace()
        // `attachToParent` is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentReserveConfirmationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        Tracer.trace()
        super.onDestroyView()
        // Cleared after super so views are not held past their lifetime; state handlers stay
        // suspended until the fragment is resumed with a new view.
        binding = null
    }

}
