/*
 * Shows the customer's upcoming reservations as a paged list and drives check-in from it. reload()
 * clears the rows and the page counter, then sends Init or Refresh to
 * UpcomingReservationsStateMachine. Scrolling to the end sends LoadNextReservationPage. The state
 * machine answers through onCheckInResult, which appends pages, shows messages and dialogs, or
 * starts geo check-in. Geo check-in happens in two steps: LaunchGeoCheckIn records the permission
 * target and shows the request dialog, and the permission launcher's callback later uses that
 * target to check in.
 */
package app.reserve

import analytics.AnalyticsEvent
import analytics.EventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import account.profile.dialog.FirstTimeCheckinDialog
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import app.ui.common.GeoCheckInEvent
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.SnackbarStyler
import app.ui.common.Visibility
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewFactory
import app.ui.components.EmptyReservationsComponent
import app.ui.spacing.DividerRow
import app.util.MixpanelApiWrapper
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.databinding.FragmentHomeBinding
import com.google.android.material.snackbar.Snackbar
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import logging.Tracer
import javax.inject.Inject

/**
 * The upcoming reservations screen, injected by ReserveDetailsViewMembersInjector: every upcoming
 * reservation, a page at a time as the list scrolls, with check-in from each row.
 */
class ReserveDetailsView : Fragment(), HasAndroidInjector, CheckInCallbacks {

    /**
     * Serves HasAndroidInjector, so child fragments get their injections from this fragment's
     * injector.
     */
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var upcomingReservationsStateMachine: UpcomingReservationsStateMachine

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var mixpanelApiWrapper: MixpanelApiWrapper

    private var binding: FragmentHomeBinding? = null
    /**
     * Lazy because componentFactory is only injected after construction.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }
    /**
     * Rows across all pages since the last reload(): class rows with dividers between them.
     */
    private val reservations = mutableListOf<Component>()
    private val paging = NextPageOnScroll { upcomingReservationsStateMachine.submitAction(UpcomingReservationAction.LoadNextReservationPage(it)) }
    /**
     * LaunchGeoCheckIn sets this, and the permission result reads it; it stays null if the event
     * was not a permission request.
     */
    private var permissionTarget: GeoCheckInEvent.LocationRequestPermission? = null

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is started. One granted permission out of those requested is enough to go on
     * with the check-in.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val target = permissionTarget
            if (granted.values.any { it } && target != null) {
                mixpanelApiWrapper.trackEvent(AnalyticsEvent.LOCATION_GRANTED)
                GeoCheckInHelper.performCheckIn(
                    context = requireContext(), reservationId = target.reservationId, latitude = target.studioLatitude,
                    longitude = target.studioLongitude, geoCheckInDistance = target.geoCheckInDistance,
                    geoCheckInEventSender = geoCheckInEventSender, loadingEventSender = loadingEventSender
                )
            } else mixpanelApiWrapper.trackEvent(AnalyticsEvent.LOCATION_DENIED)
        }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.trace()
        return FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has set binding before this runs.
        val binding = binding!!
        binding.recyclerView.adapter = adapter
        // Pull-to-refresh sends Refresh rather than Init; both start from a cleared list.
        binding.layoutSwipeRefreshHome.setOnRefreshListener { reload(UpcomingReservationAction.Refresh()) }
        binding.recyclerView.addOnScrollListener(paging)
        reload(UpcomingReservationAction.Init())
    }

    private fun reload(action: UpcomingReservationAction) {
        // Page 1 again, so the next scroll to the end asks for page 2.
        paging.page = 1
        reservations.clear()
        upcomingReservationsStateMachine.submitAction(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCheckInResult(result: CheckInResult) {
        Tracer.debug { "result=$result" }
        // This waits until the fragment is resumed, and the view may be gone by then, hence the
        // null check.
        lifecycleScope.launchWhenResumed {
            val binding = binding ?: return@launchWhenResumed
            binding.loading.isVisible = result == CheckInResult.ShowQrCode || result == CheckInResult.ScanError
            if (result != CheckInResult.ShowQrCode) binding.layoutSwipeRefreshHome.isRefreshing = false
            when (result) {
                is CheckInResult.CheckInSuccess -> {
                    // A further page is requested only if this result says there is one.
                    paging.hasNextPage = result.nextPageUrl
                    result.checkInSuccess.forEach { reservation ->
                        if (reservations.isNotEmpty()) reservations.add(DividerRow("${reservation.id} divider"))
                        reservations.add(
                            ClassComponent(
                                reservation.scheduledClass, isPastReservation = false, isUpcomingActivity = true,
                                reservationId = reservation.id, spotName = reservation.spot?.name,
                                reservationStatus = reservation.status, reservationType = reservation.reservationType,
                                isBookedForMe = reservation.isBookedForMe
                            )
                        )
                    }
                    // A copy, so later appends to reservations don't change the list the adapter
                    // already holds.
                    adapter.submitList(reservations.toList())
                }
                is CheckInResult.CancelCheckIn -> if (reservations.isEmpty()) adapter.submitList(listOf(EmptyReservationsComponent()))
                is CheckInResult.CheckInLoading -> reload(UpcomingReservationAction.Refresh())
                is CheckInResult.CheckInMessage ->
                    Snackbar.make(binding.coordinatorLaunchpad, result.message, Snackbar.LENGTH_LONG).apply { SnackbarStyler.style(this) }
                is CheckInResult.CheckInIdle -> childFragmentManager.findFragmentByTag(FIRST_CHECK_IN_TAG)
                    ?: FirstTimeCheckinDialog().apply { arguments = Bundle() }.show(childFragmentManager, FIRST_CHECK_IN_TAG)
                is CheckInResult.LaunchGeoCheckIn -> {
                    (result.geoCheckInEvent as? GeoCheckInEvent.LocationRequestPermission)?.let { permissionTarget = it }
                    // The dialog may end in locationPermissionLauncher, whose callback uses the
                    // permissionTarget set just above.
                    GeoCheckInHelper.showRequestLocationDialog(
                        launcher = locationPermissionLauncher, fragmentManager = childFragmentManager,
                        geoCheckInEvent = result.geoCheckInEvent
                    )
                }
                is CheckInResult.AttemptCheckIn -> upcomingReservationsStateMachine.submitAction(
                    UpcomingReservationAction.CheckInUser(result.reservationId, result.scheduledClass)
                )
                else -> Tracer.debug { "nothing to show for $result" }
            }
        }
    }

    /**
     * The first check-in dialog is shown and looked up under this tag, so a repeated idle result
     * doesn't open a second copy.
     */
    private companion object {
        const val FIRST_CHECK_IN_TAG = "FirstTimeCheckinDialogFragment"
    }
}
