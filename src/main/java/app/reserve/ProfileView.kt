/*
 * Shows the customer's class history as a paged list. load() resets the paging and the gathered
 * rows, then asks ClassHistoryStateMachine for page 1. Scrolling to the end asks for the next page
 * through NextPageOnScroll. Results come back through onBookingResult, which appends each Success
 * page's reservations to classes and resubmits the whole list. Rows therefore pile up across pages
 * until a pull-to-refresh calls load() again.
 */
package app.reserve

import analytics.EventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AutoInjectable
import app.ui.adapter.ComponentAdapter
import app.ui.common.SnackbarStyler
import app.ui.components.ComponentViewFactory
import app.ui.components.ClassHistoryComponent
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.databinding.FragmentHomeBinding
import com.google.android.material.snackbar.Snackbar
import logging.Tracer
import javax.inject.Inject

/**
 * The profile screen with its class history, injected by ProfileMembersInjector: the customer's
 * past classes, newest first, a page at a time as the list scrolls; a row opens its reservation.
 */
class ProfileView : Fragment(), AutoInjectable, BookingResultListener {

    @Inject
    lateinit var classHistoryStateMachine: ClassHistoryStateMachine

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var navigator: Navigator

    private var binding: FragmentHomeBinding? = null
    /**
     * Lazy because componentViewFactory is only injected after construction.
     */
    private val adapter by lazy { ComponentAdapter(componentViewFactory) }
    /**
     * Rows gathered across every page since the last load(); only load() clears them.
     */
    private val classes = mutableListOf<ClassHistoryComponent>()
    private val paging = NextPageOnScroll { classHistoryStateMachine.requestPage(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.trace()
        return FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has set binding before this runs.
        val binding = binding!!
        binding.recyclerView.adapter = adapter
        binding.layoutSwipeRefreshHome.setOnRefreshListener { load() }
        binding.recyclerView.addOnScrollListener(paging)
        load()
    }

    private fun load() {
        // Back to page 1, so the next scroll to the end asks for page 2.
        paging.page = 1
        classes.clear()
        classHistoryStateMachine.requestPage(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onBookingResult(result: BookingResult) {
        Tracer.debug { "result=$result" }
        // This waits until the fragment is resumed, and the view may be gone by then, hence the
        // null check.
        lifecycleScope.launchWhenResumed {
            val binding = binding ?: return@launchWhenResumed
            binding.loading.isVisible = result == BookingResult.Dismissed || result == BookingResult.Completed
            if (result != BookingResult.Dismissed) binding.layoutSwipeRefreshHome.isRefreshing = false
            when (result) {
                is BookingResult.Success -> {
                    // The next scroll to the end asks for another page only when this Success says
                    // showLoading.
                    paging.hasNextPage = result.showLoading
                    result.reservationList.mapTo(classes) { ClassHistoryComponent(it.scheduledClass, it.status, it.id, showDate = true, isClickable = true) }
                    // A copy, so later appends to classes don't change the list the adapter
                    // already holds.
                    adapter.submitList(classes.toList())
                }
                is BookingResult.ErrorMessage ->
                    Snackbar.make(binding.coordinatorLaunchpad, result.message, Snackbar.LENGTH_LONG).apply { SnackbarStyler.style(this) }
                else -> Tracer.debug { "nothing to show for $result" }
            }
        }
    }
}
