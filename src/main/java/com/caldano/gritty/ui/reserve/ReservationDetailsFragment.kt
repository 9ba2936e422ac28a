/*
 * Shows one reservation: a component list, a check-in button that is either plain or
 * location-based, and toolbar buttons that add the class to a calendar or share it. Each value
 * assigned to `state` runs an observer that waits until the fragment is started, then updates the
 * views or sends events back to the injected state machine. onStart sets history mode and sends
 * LoadReservation, using the arguments written by newInstance. For location check-in, a
 * permission-request event stores the reservation and studio location in fields, and the
 * permission callback reads them to resume check-in.
 */
package com.caldano.gritty.ui.reserve

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.ui.adapter.ComponentAdapter
import base.BaseFragment
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import app.ui.common.GeoCheckInEvent
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.ShareIntentHelper
import app.ui.common.ShareType
import app.ui.common.Visibility
import app.ui.common.buildCalendarInsertIntent
import app.ui.common.setDebouncedClickListener
import app.ui.common.style
import app.ui.components.ComponentViewFactory
import com.caldano.st8.databinding.FragmentReservationDetailsBinding
import account.profile.dialog.FirstTimeCheckinDialog
import analytics.AnalyticsEvent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlin.properties.Delegates
import app.prefs.PreferenceStore
import logging.Tracer
import app.util.MixpanelApiWrapper
import util.createMixpanelProperties
import app.util.withArgs
import views.ReservationView

/**
 * Implements HasAndroidInjector so that child fragments, such as the first-time check-in dialog,
 * are injected from childFragmentInjector.
 */
class ReservationDetailsFragment : BaseFragment(), HasAndroidInjector, ReservationView, app.reserve.ReservationDetailsWrapper {

    init {
        Tracer.verbose()
    }

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    @Inject
    lateinit var eventLogger: ViewEventLogger

    /**
     * Passed, along with loadingEventSender, to every GeoCheckInHelper call so the helper can
     * report check-in progress and loading visibility.
     */
    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var userSettings: PreferenceStore

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Receives LoadReservation from onStart, and Refresh and CheckInAttempt from the state
     * observer below.
     */
    @Inject
    lateinit var stateMachine: ReservationDetailsStateMachine

    /**
     * Delegates.observable calls this after every assignment, even when the new value equals the
     * old one; the initial Init does not trigger it. Each call launches its own coroutine, which
     * is held until the fragment's lifecycle is at least STARTED, so a state set earlier is
     * applied only once the fragment is visible.
     */
    override var state: ReservationDetailsState by Delegates.observable(ReservationDetailsState.Init) { _, _, newValue ->
        Tracer.info { "state=$newValue" }
        lifecycleScope.launchWhenStarted {
            when (newValue) {
                ReservationDetailsState.Init -> Tracer.info { "ReservationDetailsState.Init" }
                ReservationDetailsState.Loading -> {
                    Tracer.info { "ReservationDetailsState.Loading" }
                    showLoading()
                }
                ReservationDetailsState.HideLoading -> {
                    Tracer.info { "ReservationDetailsState.HideLoading" }
                    hideLoading()
                }
                is ReservationDetailsState.Error -> {
                    Tracer.info { "ReservationDetailsState.Error" }
                    hideLoading()
                    showErrorMessage(newValue.message)
                }
                is ReservationDetailsState.Success -> {
                    Tracer.info { "ReservationDetailsState.Success" }
                    hideLoading()
                }
                is ReservationDetailsState.ComponentsUpdated -> {
                    Tracer.info { "ReservationDetailsState.ComponentsUpdated" }
                    // The adapter diffs the new list against the current one, so only changed
                    // components are rebound.
                    adapter.submitList(newValue.components)
                }
                is ReservationDetailsState.ShowFirstTimeCheckin -> {
                    Tracer.info { "ReservationDetailsState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }
                is ReservationDetailsState.Message -> {
                    Tracer.info { "ReservationDetailsState.Message" }
                    hideLoading()
                    showErrorMessage(newValue.message)
                }
                is ReservationDetailsState.ReservationLoaded -> {
                    Tracer.info { "ReservationDetailState.ReservationLoaded, isHistory=$isHistory" }
                    // Both flags must be true to show the button; for example, available but not
                    // visible takes the else branch and hides the check-in views.
                    if (newValue.isCheckInAvailable && newValue.isCheckInVisible) {
                        if (newValue.hasGeoCheckIn) {
                            showGeoCheckInButton(
                                newValue.latitude,
                                newValue.longitude,
                                newValue.geoCheckInDistance,
                                newValue.scheduledClass
                            )
                        } else {
                            showCheckInButton(newValue.scheduledClass)
                        }
                    } else {
                        hideCheckInViews()
                    }
                    // The calendar button is rebound on every load, whichever check-in branch ran.
                    bindCalendarButton(newValue.calendarItem)
                }
                is ReservationDetailsState.LaunchGeoCheckIn -> {
                    Tracer.info { "ReservationDetailsState.LaunchGeoCheckIn" }
                    when (newValue.geoCheckInEvent) {
                        is GeoCheckInEvent.LocationRequestPermission -> {
                            Tracer.info { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${newValue.geoCheckInEvent.reservationId})" }
                            // Only a LocationRequestPermission event overwrites these fields;
                            // other event types leave the values from the last request in place
                            // for permissionLauncher.
                            reservationIdValue = newValue.geoCheckInEvent.reservationId
                            latitude = newValue.geoCheckInEvent.studioLatitude
                            longitude = newValue.geoCheckInEvent.studioLongitude
                            geoCheckInDistance = newValue.geoCheckInEvent.geoCheckInDistance
                        }
                        else -> Unit
                    }
                    // The helper is given every event type, together with the launcher and child
                    // fragment manager it needs to ask for permission or show dialogs.
                    GeoCheckInHelper.handleGeoCheckInEvent(
                        permissionLauncher,
                        childFragmentManager,
                        newValue.geoCheckInEvent
                    )
                }
                is ReservationDetailsState.AttemptCheckIn -> {
                    Tracer.info { "ReservationDetailsState.AttemptCheckIn" }
                    // This state is forwarded straight back to the state machine as an event; the
                    // fragment itself shows nothing for it.
                    stateMachine.dispatch(
                        ReservationEvent.CheckInAttempt(newValue.scheduledClass, newValue.isFirstClassTaken)
                    )
                }
                is ReservationDetailsState.Refresh -> {
                    Tracer.info { "ReservationDetailsState.Refresh" }
                    // Reloads with the same id and history flag that onStart used.
                    stateMachine.dispatch(
                        ReservationEvent.Refresh(reservationId, isHistory)
                    )
                }
                is ReservationDetailsState.ShareClassState -> {
                    Tracer.info { "ReservationDetailsState.ShareClassState" }
                    // When there is nothing to share, the button keeps its previous listener and
                    // visibility.
                    if (newValue.shareScheduledClass != null) {
                        bindShareButton(newValue.shareScheduledClass, newValue.spot)
                    }
                }
            }
        }
    }

    /**
     * Lazy because componentFactory is injected only after construction; the first access is in
     * onViewCreated.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }

    private var _binding: FragmentReservationDetailsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window, `!!` throws.
     */
    private val binding get() = _binding!!

    override val showsToolbar: Boolean = true
    /**
     * Throws if the argument is missing; newInstance always sets it.
     */
    private val reservationId by lazy { requireArguments().getString("reservationId")!! }


    companion object {
        /**
         * Writes the two argument keys read by the lazy reservationId and isHistory properties;
         * history defaults to false.
         */
        fun newInstance(reservationId: String, history: Boolean = false): ReservationDetailsFragment {
            Tracer.debug()
            return ReservationDetailsFragment().withArgs(
                "reservationId" to reservationId,
                "history" to history
            )
        }
    }

    override fun onStart() {
        Tracer.debug { "isHistory=$isHistory" }
        super.onStart()
        // History mode is set before the load event so the machine knows the mode while loading;
        // because this runs on every start, returning to the fragment reloads the reservation.
        stateMachine.setHistory(isHistory)
        stateMachine.dispatch(ReservationEvent.LoadReservation(reservationId, isHistory))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.debug()
        super.onViewCreated(view, savedInstanceState)
        // The shared toolbar's settings and schedule buttons are repurposed as calendar and share
        // buttons; only their icons are set here, and click listeners are attached once the
        // reservation or share state arrives.
        binding.toolbar.settingsImageButton.setImageResource(R.drawable.ic_calendar_add)
        binding.toolbar.scheduleImageButton.setImageResource(R.drawable.ic_share)
        binding.toolbar.mtvMainToolbar.setNavigationOnClickListener { onToolbarNavigationClick() }
        binding.content.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View {
        Tracer.debug()
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentReservationDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.debug()
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        _binding = null
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    private fun onToolbarNavigationClick() {
        Tracer.info { "CLICK: toolbar - navigator.navigateBack" }
        navigator.navigateBack()
    }

    private fun bindCalendarButton(item: ReservationCalendarItem) {
        Tracer.debug()
        // INVISIBLE hides the button in history mode but keeps its space in the toolbar, whereas
        // GONE would shift the other icons.
        binding.toolbar.settingsImageButton.visibility = if (isHistory) View.INVISIBLE else View.VISIBLE
        binding.toolbar.settingsImageButton.setOnClickListener {
            Tracer.info { "CLICK: primaryToolbarIcon" }
            val intent: Intent = buildCalendarInsertIntent(item)
            // A null result means no installed app handles the calendar insert intent, so a toast
            // is shown instead of starting an activity that would fail.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.no_calendars),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * getBoolean returns false when the key is absent, so a fragment created without the argument
     * behaves as a current, non-history reservation.
     */
    private val isHistory by lazy { requireArguments().getBoolean("history") }

    private fun bindShareButton(ssc: ShareScheduledClass, spot: Spot?) {
        Tracer.debug()
        binding.toolbar.scheduleImageButton.visibility = if (isHistory) View.INVISIBLE else View.VISIBLE
        binding.toolbar.scheduleImageButton.setOnClickListener {
            Tracer.info { "CLICK: secondaryToolbarIcon" }
            shareScheduledClass(ssc, spot)
        }
    }

    private fun shareScheduledClass(ssc: ShareScheduledClass, spot: Spot?) {
        // The spot may be null; it is passed through for ShareIntentHelper to fold into the
        // plain-text message.
        val shareText = ShareIntentHelper.buildShareText(resources, ssc, spot)
        val shareIntent = ShareIntentHelper.createShareIntent(shareText, ShareType.TEXT_PLAIN)
        startActivity(shareIntent)
    }

    private fun showLoading() {
        Tracer.debug()
        binding.progressContainer.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        Tracer.debug()
        binding.progressContainer.visibility = View.GONE
    }

    private fun showErrorMessage(message: String) {
        Tracer.debug { "message=$message" }
        // The Snackbar is anchored to reservationDetailsContainer and handed to style; this method
        // serves both Error and Message states.
        style(
            Snackbar.make(
                binding.reservationDetailsContainer,
                message,
                Snackbar.LENGTH_LONG
            )
        )
    }

    private fun hideCheckInViews() {
        Tracer.debug()
        // Hides the container as well as the button, undoing both visibility changes made by
        // showCheckInButton and showGeoCheckInButton.
        binding.llContainer.visibility = View.GONE
        binding.buttonCheckinReservation.visibility = View.GONE
    }

    private fun showCheckInButton(scheduledClass: ScheduledClass) {
        Tracer.debug()
        // A debounced listener ignores rapid repeat taps, so a double tap does not send two
        // location requests.
        binding.buttonCheckinReservation.setDebouncedClickListener {
            // A user who has not taken a first class sees the dialog instead, and no check-in
            // event or analytics is sent.
            if (userSettings.isWasFirstClassTasken()) {
                Tracer.info { "CLICK: Check In button w/o geo location and firstClassWasTaken" }
                // Even the plain path starts by sending a location-request event, using the
                // reservationId argument rather than an id from the scheduled class.
                GeoCheckInHelper.sendLocationRequestEvent(reservationId, geoCheckInEventSender, loadingEventSender, scheduledClass)
                mixpanelAPIWrapper.trackEvent(AnalyticsEvent.CHECK_IN_TAP_BUTTON, createMixpanelProperties(scheduledClass))
            } else {
                showFirstTimeCheckinDialog()
            }
        }
        binding.llContainer.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    private fun showGeoCheckInButton(
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        scheduledClass: ScheduledClass?
    ) {
        Tracer.debug { "location distance=$geoCheckInDistance" }
        // The lambda captures the coordinates and distance from the current ReservationLoaded
        // state; a later load replaces the listener with fresh values.
        binding.buttonCheckinReservation.setOnClickListener { openGeoCheckIn(latitude, longitude, geoCheckInDistance, scheduledClass) }
        binding.llContainer.visibility = View.VISIBLE
        binding.buttonCheckinReservation.visibility = View.VISIBLE
    }

    private fun openGeoCheckIn(
        latitude: Double?,
        longitude: Double?,
        geoCheckInDistance: Long?,
        scheduledClass: ScheduledClass?
    ) {
        Tracer.info { "CLICK: Check In button (CHECK IN)" }
        // Unlike the permission callback, this call also passes the preference store and the
        // scheduled class.
        GeoCheckInHelper.performCheckIn(
            requireContext(),
            reservationId = reservationId,
            preferenceStore = userSettings,
            latitude = latitude,
            longitude = longitude,
            geoCheckInDistance = geoCheckInDistance,
            geoCheckInEventSender = geoCheckInEventSender,
            loadingEventSender = loadingEventSender,
            scheduledClass = scheduledClass
        )
    }

    // values of the last location permission request, used once the permission is granted
    private var reservationIdValue: String? = null
    /**
     * All four fields are null until a LocationRequestPermission event arrives, and they are not
     * cleared after use.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    /**
     * Registration happens during construction, as the activity result API requires it before the
     * fragment is created. One entry of the result is handled: a granted one if there is any, so a
     * grant of both permissions checks in once; it resumes check-in only when a reservation id was
     * stored by an earlier permission request.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            Tracer.debug()
            (result.entries.firstOrNull { it.value } ?: result.entries.firstOrNull())?.let {
                // When no entry was granted, the first entry is logged and treated as a denial.
                Tracer.info { "permission: ${it.key} with value ${it.value}" }
                when {
                    it.value -> {
                        Tracer.info { "permission was granted!" }
                        mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_GRANTED)
                        // With no stored id, a grant is only tracked and check-in does not resume;
                        // the stored id is kept afterwards, so a later grant checks in again with
                        // the same values.
                        reservationIdValue?.let {
                            Tracer.info { "reservationId=$reservationIdValue, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }
                            GeoCheckInHelper.performCheckIn(
                                requireContext(),
                                reservationId = it,
                                latitude = latitude,
                                longitude = longitude,
                                geoCheckInDistance = geoCheckInDistance,
                                geoCheckInEventSender = geoCheckInEventSender,
                                loadingEventSender = loadingEventSender
                            )
                        }
                    }
                    else -> {
                        // A denial is only recorded in analytics; the check-in attempt ends here
                        // without any message to the user.
                        mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_DENIED)
                    }
                }
            }
        }

    /**
     * Called from both the check-in button and the ShowFirstTimeCheckin state; the tag lookup
     * prevents a second dialog from stacking on top of one already showing.
     */
    fun showFirstTimeCheckinDialog() {
        Tracer.debug()
        if (childFragmentManager.findFragmentByTag("FirstTimeCheckinDialogFragment") == null) {
            // The dialog gets an empty arguments Bundle and is shown in the child fragment
            // manager, so childFragmentInjector can inject it.
            FirstTimeCheckinDialog().apply { arguments = Bundle() }.show(childFragmentManager, "FirstTimeCheckinDialogFragment")
        }
    }
}
