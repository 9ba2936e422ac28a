/*
 * Hosts the home screen: a list of components in a RecyclerView, plus dialogs, snackbars and
 * navigation driven by the check-in actions it receives. Each CheckInAction passed to dispatch is
 * stored in the observable state, whose observer launches a coroutine that waits for the fragment
 * to be resumed and then toggles the loading indicator, shows a dialog or snackbar, opens a URL,
 * or sends an event or action back to homeStateMachine. Geo check-in takes two steps: the
 * LaunchGeoCheckIn action stores the reservation and studio coordinates in fields, and the
 * permission callback later reads them to perform the check-in. Views are reached through binding,
 * which is set only between onCreateView and onDestroyView. onStart sends HomeEvent.Idle, and a
 * swipe refresh sends HomeEvent.Dismissed.
 */
package app.home.state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.theme.FifthTabPersistence
import app.theme.MarianaSettings
import app.theme.ThemePersistence
import app.tenant.TenantPreferences
import app.ui.common.GeoCheckInEvent
import app.ui.common.DisplayMetricsProvider
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.MessageSource
import app.ui.common.ShowMode
import app.ui.common.SnackbarStyler
import app.ui.common.Visibility
import app.util.MixpanelApiWrapper
import account.profile.dialog.BirthdayDialogFragment
import account.profile.dialog.FirstTimeCheckinDialog
import account.profile.dialog.WidgetNotificationPopUpDialogFragment
import account.profile.dialog.YirDialog
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Advertisement
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.ui.navigation.FifthTabActivity
import com.caldano.gritty.ui.navigation.Navigator
import feed.AdvertisementComponent
import app.ui.components.AdvertisingListComponent
import app.ui.components.ComponentViewFactory
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import analytics.AnalyticsEvent
import com.caldano.st8.databinding.FragmentHomeBinding
import tracking.TrackingInformationDialogFragment
import logging.Tracer
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import survey.CustomerSurveyFragment
import smsoptin.SmsOptInDialogFragment
import validation.ValidationError
import javax.inject.Inject
import kotlin.properties.Delegates

class HomeFragment : Fragment(), HasAndroidInjector, CheckInActionHandler {
    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var homeStateMachine: HomeStateMachine

    @Inject
    lateinit var viewModel: TenantPreferences

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var marianaSettings: MarianaSettings

    @Inject
    lateinit var advertisementClickEventReceiver: MessageSource<Advertisement>

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    @Inject
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    @Inject
    lateinit var fifthTabPersistence: FifthTabPersistence

    /**
     * Non-null only while the view exists; binding's !! throws a NullPointerException if it is
     * read before onCreateView or after onDestroyView.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding: FragmentHomeBinding
        get() = _binding!!

    /**
     * The geo check-in target, copied from the last LocationRequestPermission event so that the
     * permission callback can still use it after the dialog and the system prompt. The four fields
     * are overwritten on each such event and are never cleared.
     */
    private var reservationId: String? = null
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var geoCheckInDistance: Long? = null

    init {
        Tracer.enter()
    }

    /**
     * The last list given to setComponents; onCreate's advertisement click handler submits it to
     * the adapter again before navigating.
     */
    private var components: List<Component> = mutableListOf()

    /**
     * Created lazily so that componentFactory has been injected before the adapter is built. It is
     * kept on the fragment, so it outlives each view that binds to it.
     */
    private val componentsAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * Lazy because requireContext() throws until the fragment is attached; the one instance is
     * shared by every AdvertisementComponent that mapAdvertisements creates.
     */
    private val advertisementAdapter by lazy {
        DisplayMetricsProvider(requireContext())
    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the fragment reaches the created state; a later call throws an IllegalStateException.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { locationPermissions ->
            Tracer.enter()
            // One entry of the result is handled, a granted one if there is any, so a grant of
            // several location permissions tracks LOCATION_GRANTED and runs performCheckIn once.
            (locationPermissions.entries.firstOrNull { it.value } ?: locationPermissions.entries.firstOrNull())?.let {
                Tracer.debug { "permission: ${it.key} with value ${it.value}" }
                if (it.value) {
                    Tracer.debug { "permission ${it.key} was granted!" }
                    mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_GRANTED)

                    // With no stored reservation, for example if the prompt was not triggered by a
                    // LocationRequestPermission event, a grant is tracked but no check-in runs.
                    // The coordinates and distance may still be null and are passed on unchanged.
                    reservationId?.let { id ->
                        Tracer.debug { "reservationId=$id, latitude=$latitude, longitude=$longitude, geoCheckInDistance=$geoCheckInDistance" }
                        GeoCheckInHelper.performCheckIn(
                            context = requireContext(),
                            reservationId = id,
                            latitude = latitude,
                            longitude = longitude,
                            geoCheckInDistance = geoCheckInDistance,
                            geoCheckInEventSender = geoCheckInEventSender,
                            loadingEventSender = loadingEventSender
                        )
                    }
                } else {
                    mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_DENIED)
                }
            }
        }

    /**
     * Delegates.observable runs this handler on every assignment, even when the same action is
     * dispatched twice, so each dispatch is handled once.
     */
    private var state: CheckInAction by Delegates.observable(CheckInAction.Idle) { _, _, currentState ->
        Tracer.enter()

        // Each assignment launches its own coroutine that starts only once the fragment is
        // resumed. Because it branches on currentState rather than on state, an action dispatched
        // while the fragment is paused is still handled with its own value after resume. The log
        // tags name a HomeState that differs from the CheckInAction being matched.
        lifecycleScope.launchWhenResumed {
            when (currentState) {
                is CheckInAction.Idle -> {
                    Tracer.debug { "HomeState.Init" }
                }
                is CheckInAction.Retry -> {
                    Tracer.debug { "HomeState.Loading" }
                    showLoading()
                }
                is CheckInAction.Loading -> {
                    Tracer.debug { "HomeState.HideLoading" }
                    hideLoading()
                }
                is CheckInAction.Succeeded -> {
                    Tracer.debug { "HomeState.Success" }
                    hideLoading()
                    // Only after a successful check-in is the queue told to show its current
                    // entry; every snackbar shown here advances it with SHOW_NEXT when it is
                    // dismissed.
                    queueEventSender.handle(ShowMode.SHOW_CURRENT)
                }
                is CheckInAction.Proceed -> {
                    Tracer.debug { "HomeState.ComponentsUpdated" }
                    sendFirstTimeEvent()
                }
                is CheckInAction.Started -> {
                    Tracer.debug { "HomeState.NoAdvertisement" }
                    hideLoading()
                }
                is CheckInAction.SuccessAdvertisement -> {
                    Tracer.debug { "HomeState.SuccessAdvertisement" }
                    hideLoading()
                    // Advertisements are not merged into the component list; they are mapped and
                    // appended as one extra item.
                    showGamificationComponents(mapAdvertisements(currentState.advertisementList))
                }
                is CheckInAction.GamificationStepDone -> {
                    Tracer.debug { "HomeState.SuccessGamification, size=${currentState.components.size}" }
                    hideLoading()
                    // Replaces the whole list, and onComponentsLoaded then reports
                    // CheckInAction.Closed to the state machine.
                    onComponentsLoaded(currentState.components)
                }
                is CheckInAction.Invalid -> {
                    Tracer.debug { "HomeState.Invalid" }
                    hideLoading()
                    showValidationErrors(currentState.validationErrors)
                }
                is CheckInAction.Error -> {
                    Tracer.debug { "HomeState.Error" }
                    hideLoading()
                    showSnackbarMessage(currentState.message)
                }
                is CheckInAction.SnackbarMessage -> {
                    Tracer.debug { "HomeState.Message" }
                    hideLoading()
                    showSnackbarMessage(currentState.message)
                }
                is CheckInAction.Finished -> {
                    Tracer.debug { "HomeState.RefreshView" }
                    // Sends the same event as a swipe refresh, so a Finished action reloads the
                    // screen just as a pull-to-refresh does.
                    homeStateMachine.process(HomeEvent.Dismissed)
                }
                is CheckInAction.Resumed -> {
                    Tracer.debug { "HomeState.ShowTrackingDialog" }
                    hideLoading()
                    showTrackingInformationDialog()
                }
                is CheckInAction.Paused -> {
                    Tracer.debug { "HomeState.ShowSMSOptInDialog" }
                    hideLoading()
                    showSmsOptInDialog()
                }
                is CheckInAction.ShowYIRDialog -> {
                    Tracer.debug { "HomeState.ShowYIRDialog" }
                    hideLoading()
                    showYirDialog(currentState.redirectUrl)
                }
                is CheckInAction.Ready -> {
                    Tracer.debug { "HomeState.ShowBirthdayDialog" }
                    hideLoading()
                    showBirthdayDialog()
                }
                is CheckInAction.TrackingInformationMessage -> {
                    Tracer.debug { "HomeState.TrackingInformationMessage" }
                    hideLoading()
                    showSnackbarMessage(currentState.message)
                }
                is CheckInAction.Opened -> {
                    Tracer.debug { "HomeState.ShowFirstTimeCheckin" }
                    hideLoading()
                    showFirstTimeCheckinDialog()
                }
                is CheckInAction.LaunchGeoCheckIn -> {
                    Tracer.debug { "HomeState.LaunchGeoCheckIn" }
                    // Remember the check-in target so the permission callback can perform the check-in
                    if (currentState.geoCheckInEvent is GeoCheckInEvent.LocationRequestPermission) {
                        val event = currentState.geoCheckInEvent
                        Tracer.debug { "HomeState.LaunchGeoCheckIn.geoCheckInEvent -> LocationRequestPermission(reservationId=${event.reservationId})" }
                        Tracer.debug { "currentState.geoCheckInEvent=${currentState.geoCheckInEvent}" }

                        this@HomeFragment.reservationId = event.reservationId
                        this@HomeFragment.latitude = event.studioLatitude
                        this@HomeFragment.longitude = event.studioLongitude
                        this@HomeFragment.geoCheckInDistance = event.geoCheckInDistance
                    }

                    GeoCheckInHelper.showRequestLocationDialog(
                        launcher = locationPermissionLauncher,
                        fragmentManager = childFragmentManager,
                        geoCheckInEvent = currentState.geoCheckInEvent
                    )
                }
                is CheckInAction.AttemptCheckIn -> {
                    Tracer.debug { "HomeState.AttemptCheckIn" }
                    // Passes the action's reservation and class back to the state machine as a
                    // CheckInUser event, so the check-in itself is started there and not in this
                    // fragment.
                    homeStateMachine.process(
                        HomeEvent.CheckInUser(
                            currentState.reservationId,
                            currentState.scheduledClass
                        )
                    )
                }
                is CheckInAction.Refresh -> {
                    Tracer.debug { "HomeState.LoadingAdvertisement" }
                }
                is CheckInAction.Skipped -> {
                    Tracer.debug { "HomeState.LoadingGamification" }
                }
                is CheckInAction.Back -> {
                    Tracer.debug { "HomeState.WidgetNotificationPopup" }
                    hideLoading()
                    showWidgetNotificationPopUpDialog()
                }
                is CheckInAction.ShowCSATDialog -> {
                    Tracer.debug { "HomeState.ShowCSATDialog" }
                    hideLoading()
                    showCustomerSurvey(currentState.reservation)
                }
                is CheckInAction.ShowFifthTab -> {
                    Tracer.debug { "HomeState.ShowFifthTab" }
                    // With the fifth tab enabled, the URL goes to FifthTabActivity under
                    // "GAMIFICATION_URL_KEY" and shouldFinish is true; otherwise it is opened
                    // exactly as in LaunchGamificationWebView.
                    if (fifthTabPersistence.isFifthTabEnabled) {
                        val bundle = Bundle().apply {
                            putString("GAMIFICATION_URL_KEY", currentState.redirectUrl)
                        }
                        navigator.startActivity(
                            target = FifthTabActivity::class.java,
                            extras = bundle,
                            shouldFinish = true
                        )
                    } else {
                        navigator.openRedirectUrl(
                            currentState.redirectUrl, requireContext(), themePersistence
                        )
                    }
                }
                is CheckInAction.LaunchGamificationWebView -> {
                    Tracer.debug { "HomeState.LaunchGamificationWebView" }
                    navigator.openRedirectUrl(
                        currentState.redirectUrl, requireContext(), themePersistence
                    )
                }
                is CheckInAction.ShowNotificationPrompt, is CheckInAction.ShowOnboarding -> {
                    // This screen has no prompt of its own for these, so the queue moves on to
                    // its next dialog.
                    Tracer.debug { "HomeState.$currentState" }
                    queueEventSender.handle(ShowMode.SHOW_NEXT)
                }
                else -> {
                    Tracer.warn { "unexpected HomeState $currentState" }
                }
            }
        }
    }

    private fun showLoading() {
        Tracer.enter()
        binding.loading.isVisible = true
    }

    /**
     * Also stops the swipe-refresh spinner, so a pull-to-refresh ends visibly whenever any result
     * action arrives, not only after a reload.
     */
    private fun hideLoading() {
        Tracer.enter()
        binding.loading.isVisible = false
        binding.layoutSwipeRefreshHome.isRefreshing = false
    }

    /**
     * The config id is sent as a string along with Closed; sendFirstTimeEvent sends Completed with
     * the same id.
     */
    private fun onComponentsLoaded(components: List<Component>) {
        Tracer.enter()
        setComponents(components)
        homeStateMachine.processWithId(CheckInAction.Closed, marianaSettings.config().id().toString())
    }

    /**
     * Only Unknown errors reach the user, each one as its own snackbar, so two Unknown errors give
     * two snackbars and two SHOW_NEXT signals. Other error types are only logged, and an empty set
     * does nothing.
     */
    private fun showValidationErrors(validationErrors: Set<ValidationError>) {
        Tracer.enter()
        validationErrors.forEach { error ->
            when (error) {
                is ValidationError.Unknown -> showSnackbarMessage(error.message)
                else -> Tracer.warn { "unexpected ValidationError $error" }
            }
        }
    }

    private fun showSnackbarMessage(message: String) {
        Tracer.enter { "message=$message" }

        Snackbar.make(binding.coordinatorLaunchpad, message, Snackbar.LENGTH_LONG)
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Dismissal, whatever its cause (timeout, swipe or being replaced), asks the
                    // queue for its next entry, which ties the queue's pace to how long the
                    // snackbar is on screen.
                    queueEventSender.handle(ShowMode.SHOW_NEXT)
                }
            }).apply { SnackbarStyler.style(this) }
    }

    private fun setComponents(components: List<Component>) {
        Tracer.enter()
        this.components = components
        componentsAdapter.submitList(components)
    }

    /**
     * The components are wrapped into one AdvertisingListComponent: three advertisements become a
     * single appended item that holds three components. An empty list appends nothing.
     */
    private fun showGamificationComponents(components: List<Component>) {
        Tracer.enter { "components=$components, components.size=${components.size}" }
        if (components.isNotEmpty()) {
            val list = mutableListOf<Component>()
            list.add(AdvertisingListComponent(components))
            componentsAdapter.appendList(list)
        } else Tracer.warn { "advertising components list is empty!" }
    }

    /**
     * Builds one AdvertisementComponent per advertisement, in input order, each with the same
     * shared DisplayMetricsProvider.
     */
    private fun mapAdvertisements(it: List<Advertisement>): MutableList<Component> {
        Tracer.enter()
        val advertisementList = mutableListOf<Component>()
        it.forEach {
            advertisementList.add(
                AdvertisementComponent(
                    advertisement = it,
                    displayMetricsProvider = advertisementAdapter
                )
            )
        }
        return advertisementList
    }

    /**
     * Handles the Proceed action by reporting CheckInAction.Completed, keyed by the config id, to
     * the state machine.
     */
    private fun sendFirstTimeEvent() {
        Tracer.enter()
        homeStateMachine.processWithId(
            action = CheckInAction.Completed,
            eventId = marianaSettings.config().id().toString()
        )
    }

    private fun showCustomerSurvey(reservation: Reservation) {
        Tracer.enter()
        val dialogTag = "CustomerSurveyFragment"
        // The tag lookup keeps a repeated CSAT action from stacking a second survey while one is
        // still in childFragmentManager; the other dialog helpers below check their own tags in
        // the same way.
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            CustomerSurveyFragment(reservation).show(childFragmentManager, dialogTag)
        }
    }

    private fun showSmsOptInDialog() {
        Tracer.enter()
        val dialogTag = "SMSOptInDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            SmsOptInDialogFragment().show(childFragmentManager, dialogTag)
        }
    }

    private fun showTrackingInformationDialog() {
        Tracer.enter()
        val dialogTag = "TrackingInformationDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            TrackingInformationDialogFragment().show(childFragmentManager, dialogTag)
        }
    }

    private fun showWidgetNotificationPopUpDialog() {
        Tracer.enter()
        val dialogTag = "WidgetNotificationPopUpDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            WidgetNotificationPopUpDialogFragment().show(childFragmentManager, dialogTag)
        }
    }

    private fun showYirDialog(urlAd: String) {
        Tracer.enter()
        val dialogTag = "YIRDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            // The ad URL reaches the dialog only through its arguments, under "ArgsInternalAdUrl".
            YirDialog().apply {
                val bundle = Bundle().apply {
                    putString("ArgsInternalAdUrl", urlAd)
                }
                arguments = bundle
            }.show(childFragmentManager, dialogTag)
        }
    }

    fun showBirthdayDialog() {
        Tracer.enter()
        val dialogTag = "BirthdayDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            BirthdayDialogFragment().apply {
                arguments = Bundle()
            }.show(childFragmentManager, dialogTag)
        }
    }

    fun showFirstTimeCheckinDialog() {
        Tracer.enter()
        val dialogTag = "FirstTimeCheckinDialogFragment"
        childFragmentManager.findFragmentByTag(dialogTag) ?: run {
            FirstTimeCheckinDialog().apply {
                arguments = Bundle()
            }.show(childFragmentManager, dialogTag)
        }
    }

    /**
     * Runs on every start, including a return from another activity, so the state machine gets
     * Idle each time the screen becomes visible.
     */
    override fun onStart() {
        Tracer.enter()
        super.onStart()
        homeStateMachine.process(HomeEvent.Idle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.enter()
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = componentsAdapter

        // A pull-to-refresh sends Dismissed; the spinner stays on until a later action reaches
        // hideLoading.
        binding.layoutSwipeRefreshHome.setOnRefreshListener {
            Tracer.debug { "CLICK: layoutSwipeRefreshHome" }
            homeStateMachine.process(HomeEvent.Dismissed)
        }
    }

    /**
     * The CheckInActionHandler entry point: assigning state is what runs the observer above.
     */
    override fun dispatch(action: CheckInAction) {
        state = action
    }

    override fun androidInjector(): AndroidInjector<Any> = childFragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.enter()
        super.onCreate(savedInstanceState)
        // Collected in the fragment's lifecycleScope from onCreate, so there is a single collector
        // per fragment instance, and it stays active after the view is destroyed until the
        // fragment itself is destroyed.
        advertisementClickEventReceiver.messages
            .onEach {
                Tracer.debug { "onEach: Advertisement redirectUrl=${it.redirectUrl}" }
                // The last list from setComponents is submitted again before the redirect URL is
                // opened.
                componentsAdapter.submitList(components)
                navigator.openRedirectUrl(it.redirectUrl, requireContext(), themePersistence)
            }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Tracer.enter()
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.enter()
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment; any
        // binding access after this point throws.
        _binding = null
    }
}
