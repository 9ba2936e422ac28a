/*
 * Renders a schedule screen driven by an injected ScheduleStateMachine. User input such as
 * location taps, pager swipes, pull to refresh and filter taps becomes ScheduleAction values
 * passed to handleScheduleAction. New states arrive by assignment to scheduleState, whose observer
 * updates the views. A horizontal date strip (recyclerView) and a ViewPager2 of day pages are kept
 * in step, and page positions count days from today. View access is valid only between
 * onCreateView and onDestroyView, and state rendering waits until the fragment is resumed.
 */
package app.reserve

import account.profile.dialog.LocationSelectDialogFragment
import account.profile.dialog.LocationChoice
import account.profile.dialog.MultiLocationSelectDialogFragment
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ScaleXSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager2.widget.ViewPager2
import app.ui.common.DisplayMetricsProvider
import app.ui.common.MessageSource
import app.ui.common.RoundedBackgroundSpan
import app.ui.common.SnackbarStyler
import app.ui.components.ComponentViewFactory
import app.util.DateChangeEvent
import app.util.Dates
import app.ui.adapter.ComponentAdapter
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Calendar
import java.util.Date
import kotlin.properties.Delegates
import analytics.TapEvent
import analytics.EventAnalytics
import com.caldano.st8.databinding.FragmentScheduleBinding
import app.theme.ThemePersistence
import logging.Tracer as T

class ScheduleFragment : Fragment(), HasAndroidInjector, ScheduleStateCallback {

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var scheduleStateMachine: ScheduleStateMachine

    @Inject
    lateinit var childFragmentInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dateChangeEventReceiver: MessageSource<DateChangeEvent>

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var screenMetrics: DisplayMetricsProvider

    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var viewEventLogger: ViewEventLogger

    init {
        T.construct()
    }

    /**
     * Lazy, so componentFactory is read only on first use, in onViewCreated or a DateUpdated
     * state, after injection has set it.
     */
    private val adapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    private var filterTapped = false

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentScheduleBinding? = null

    private val binding get() = _binding!!

    /**
     * Every assignment runs this observer, even when the value equals the old one. Rendering is
     * deferred with launchWhenResumed, so states set during onCreate or while paused are drawn
     * once the fragment resumes, when binding is there.
     */
    override var scheduleState by Delegates.observable<ScheduleState>(ScheduleState.Init) { _, _, currentState ->
        T.log { "currentState=$currentState" }
        lifecycleScope.launchWhenResumed {
            when (currentState) {
                is ScheduleState.LocationUpdated -> {
                    T.log { "ScheduleState.LocationUpdated" }
                    setLocationName(currentState.locationName)
                }
                is ScheduleState.Init -> {
                    T.log { "ScheduleState.Init" }
                }
                ScheduleState.ShowLoading -> {
                    T.log { "ScheduleState.Loading" }
                    // Turns off the pull-to-refresh spinner so it does not show together with the
                    // full-screen loading layout.
                    binding.layoutSwipeRefresh.isRefreshing = false
                    showLoading()
                }
                is ScheduleState.HideError -> {
                    T.log { "ScheduleState.Error" }
                    hideLoading()
                }
                ScheduleState.ShowContent -> {
                    T.log { "ScheduleState.Success " }
                    hideLoading()
                }
                is ScheduleState.DateUpdated -> {
                    T.log { "ScheduleState.DateUpdated" }
                    adapter.submitList(currentState.dates)
                }
                is ScheduleState.PageUpdated -> {
                    T.log { "ScheduleState.PageUpdated" }
                    // Skips setting a page that is already shown. A page change made here goes
                    // from idle straight to settling, so the callback's userSwiped stays false and
                    // onPageSelected does not send DateSelected back to the state machine.
                    if (binding.viewPager.currentItem != currentState.page) {
                        binding.viewPager.setCurrentItem(currentState.page)
                    }
                }
                is ScheduleState.RequireHomeLocation -> {
                    T.log { "ScheduleState.RequireHomeLocation" }
                    // The chosen home location is sent back to the state machine as
                    // LocationSelected.
                    LocationSelectDialogFragment(true).also { dialog ->
                        dialog.setLocationListener { validLocation ->
                            T.log { "validLocation=$validLocation" }
                            scheduleStateMachine.handleScheduleAction(ScheduleAction.LocationSelected(validLocation))
                        }
                    }.show(parentFragmentManager, "HomeLocationSelect")
                }
                is ScheduleState.ShowError -> {
                    T.log { "ScheduleState.Message" }
                    showSnackbar(currentState.message)
                }
                is ScheduleState.FilterVisibility.Hide -> {
                    T.log { "ScheduleState.FilterVisibility.Hide" }
                    binding.fabScheduleFilter.hide()
                }
                is ScheduleState.FilterVisibility.Show -> {
                    T.log { "ScheduleState.FilterVisibility.Show" }
                    binding.fabScheduleFilter.show()
                }
                is ScheduleState.ShowFilters -> {
                    T.log { "ScheduleState.FilterDataUpdated" }
                    bindFilterButton(currentState.filter, currentState.filterOptions)
                }
            }
        }
    }

    /**
     * Lets child fragments, such as the pager's pages, be injected through this fragment's
     * injector.
     */
    override fun androidInjector(): AndroidInjector<Any> {
        return childFragmentInjector
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        T.trace()
        super.onViewCreated(rootView, savedInstanceState)

        // The filter button and the date strip take their colors from the persisted theme.
        binding.fabScheduleFilter.backgroundTintList = ColorStateList.valueOf(themePersistence.accentColor)
        binding.recyclerView.setBackgroundColor(themePersistence.backgroundColor)

        binding.textSelectedLocationName.setOnClickListener {
            T.log { "CLICK: textSelectedLocationName" }

            eventAnalytics.log(TapEvent.SCHEDULE_CHANGE_LOCATION_TAPPED)

            // A location choice maps to LocationsSelected, and a region choice maps to
            // RegionSelected.
            MultiLocationSelectDialogFragment().also { dialog ->
                dialog.setConfirmationListener { confirmation ->
                    T.log { "confirmation=$confirmation" }
                    when (confirmation) {
                        is LocationChoice.Locations -> {
                            T.log { "LocationConfirmation.Locations" }
                            scheduleStateMachine.handleScheduleAction(ScheduleAction.LocationsSelected(confirmation.locations))
                        }
                        is LocationChoice.Regions -> {
                            T.log { "LocationConfirmation.Regions" }
                            scheduleStateMachine.handleScheduleAction(ScheduleAction.RegionSelected(confirmation.region))
                        }
                    }
                }
            }.show(parentFragmentManager, "LocationDialogFragment")
        }

        binding.recyclerView.adapter = adapter

        // Makes the date strip stop on whole items after a fling instead of at arbitrary offsets.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)

        binding.viewPager.adapter =
                SchedulePagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            init {
                T.construct()
            }

            // Set only while a page change comes from a user's drag, not from code.
            private var userSwiped: Boolean = false
            // -1 matches no ViewPager2 state, so the first transition can never look like a drag
            // ending.
            private var lastScrollState: Int = -1

            override fun onPageScrollStateChanged(state: Int) {
                T.trace()

                when {
                    // A finger drag goes dragging → settling, and onPageSelected fires during
                    // settling, so the flag is true when it is checked. The flag is cleared on
                    // settling → idle. A code-driven setCurrentItem goes idle → settling, so that
                    // path never sets it.
                    lastScrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING -> userSwiped =
                            true
                    lastScrollState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_IDLE -> userSwiped =
                            false
                }
                lastScrollState = state
            }

            override fun onPageSelected(position: Int) {
                T.trace()
                super.onPageSelected(position)
                // Only user swipes move the date strip and report the new date. Code-driven page
                // changes are ignored, which avoids a feedback loop with PageUpdated.
                if (userSwiped) {
                    binding.recyclerView.scrollToPosition(
                            calculateWeekPosition(position)
                    )
                    scheduleStateMachine.handleScheduleAction(
                            ScheduleAction.DateSelected(
                                    dateForPagePosition(
                                            position
                                    )
                            )
                    )
                }
            }
        })

        binding.layoutSwipeRefresh.setOnRefreshListener {
            T.log { "SWIPE: layoutSwipeRefresh" }

            scheduleStateMachine.handleScheduleAction(ScheduleAction.Refresh)
        }
        // Sent last, after every listener and both adapters are attached, so the states it
        // produces have views to update.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Load)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        T.trace()
        super.onCreate(savedInstanceState)

        // On each date change event the pager is rebuilt and today's date is sent again. This lets
        // page positions, which are relative to the current day, match the new date. The events
        // are taken while the fragment is started, so its view is there.
        dateChangeEventReceiver.messages.flowWithLifecycle(lifecycle).onEach { event ->
            T.log { "onEach: DateChangeEvent=$event" }
            setupPager()
        }.launchIn(lifecycleScope)

        // Today's date is sent before any view exists. The first time the screen is shown, the
        // actions go InitialDate here, then Load in onViewCreated, then Refresh in onResume.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.InitialDate(Date()))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        T.trace()
        _binding = FragmentScheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        T.trace()
        super.onDestroyView()
        // The fragment outlives its view, so the binding is dropped here to release view
        // references.
        _binding = null
    }

    override fun onResume() {
        T.trace()
        super.onResume()

        // Refresh is sent on each resume, including the first one right after Load.
        scheduleStateMachine.handleScheduleAction(ScheduleAction.Refresh)
    }

    private fun calculateWeekPosition(position: Int): Int {
        T.trace()
        // Turns a day offset into an index in the date strip, where each group of 7 days is one
        // item. If dayOfWeekOffset returns 2, position 1 gives (1+5)/7 = 0 and position 4 gives
        // (4+5)/7 = 1.
        return (position + (7 - Dates.dayOfWeekOffset(Calendar.getInstance()))) / 7
    }

    private fun showSnackbar(message: String) {
        T.trace()
        // The bar is anchored to layoutSchedule and passed to SnackbarStyler for styling.
        val snackbar = Snackbar.make(binding.layoutSchedule, message, Snackbar.LENGTH_LONG)
        SnackbarStyler.style(snackbar)
    }

    private fun dateForPagePosition(position: Int): Date {
        T.trace()
        // Adds position days to the current moment and keeps the time of day. Position 3 on a
        // Monday at 10:00 gives Thursday at 10:00.
        return Calendar.getInstance().run {
            add(Calendar.DATE, position)
            time
        }
    }

    /**
     * Clears both the pull-to-refresh spinner and the full-screen loading layout, so it ends
     * either kind of load.
     */
    private fun hideLoading() {
        T.trace()
        binding.layoutSwipeRefresh.isRefreshing = false

        binding.layoutLoading.visibility = View.GONE
    }

    private fun setupPager() {
        T.trace()
        // A fresh adapter instance discards the old pages. The repeated InitialDate then
        // re-anchors position 0 to the new today.
        binding.viewPager.adapter = SchedulePagerAdapter(childFragmentManager, lifecycle)
        scheduleStateMachine.handleScheduleAction(ScheduleAction.InitialDate(Date()))
    }

    private fun bindFilterButton(filter: ScheduleFilter, options: ScheduleFilterOptions) {
        T.trace()
        // Sums the sizes of the three selection lists, so any repeated entry is counted again.
        val selectedFiltersCount = filter.classTypes.size + filter.rooms.size + filter.instructors.size
        val btnText = SpannableStringBuilder().also { ssb ->
            ssb.append(getString(R.string.filter_fab))

            if (selectedFiltersCount > 0) {
                // With a count badge, the end padding is 18dp, and without one it is 22dp,
                // converted to pixels by density. At density 2.0 that is 36px versus 44px.
                binding.fabScheduleFilter.setPaddingRelative(
                    binding.fabScheduleFilter.paddingStart,
                    binding.fabScheduleFilter.paddingTop,
                    (18 * (screenMetrics.deviceDensity)).toInt(),
                    binding.fabScheduleFilter.paddingBottom
                )

                // Two leading spaces and one trailing space. The span start of length −
                // countText.length + 1 skips the first space. With count 12 appended to a label of
                // length L, the text is "  12 ", and the spans cover L+1 to L+5, which is " 12 ".
                val countText = "  $selectedFiltersCount ".also { countText ->
                    ssb.append(countText)
                }

                // Counts above 9 have two or more digits, so the badge is squeezed to 75% width to
                // keep it compact.
                if (selectedFiltersCount > 9) {
                    ssb.setSpan(
                        ScaleXSpan(.75f),
                        ssb.length - countText.length + 1,
                        ssb.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Draws the rounded badge behind the same range the scale span uses.
                ssb.setSpan(
                    RoundedBackgroundSpan(requireContext()),
                    ssb.length - countText.length + 1,
                    ssb.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                binding.fabScheduleFilter.setPaddingRelative(
                    binding.fabScheduleFilter.paddingStart,
                    binding.fabScheduleFilter.paddingTop,
                    (22 * (screenMetrics.deviceDensity)).toInt(),
                    binding.fabScheduleFilter.paddingBottom
                )
            }
        }
        binding.fabScheduleFilter.text = btnText

        // The listener is replaced on each ShowFilters, so a click sends FilterApplied with the
        // filter and options from the most recent state.
        binding.fabScheduleFilter.setOnClickListener {
            T.log { "CLICK: fabScheduleFilter" }

            filterTapped = true
            scheduleStateMachine.handleScheduleAction(ScheduleAction.FilterApplied(options, filter))
        }
    }

    private fun setLocationName(locationName: String) {
        T.trace()
        binding.textSelectedLocationName.text = locationName
    }

    /**
     * The counterpart of hideLoading. It shows only the full-screen layout, and the ShowLoading
     * branch has already cleared the swipe spinner.
     */
    private fun showLoading() {
        T.trace()
        binding.layoutLoading.visibility = View.VISIBLE
    }
}
