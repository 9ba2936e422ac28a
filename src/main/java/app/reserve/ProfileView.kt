package app.reserve

import analytics.EventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.ViewStateHolder
import app.ui.adapter.ComponentAdapter
import app.ui.common.SnackbarStyler
import app.ui.components.ComponentViewFactory
import app.ui.components.EventSender
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.databinding.FragmentHomeBinding
import com.google.android.material.snackbar.Snackbar
import logging.Tracer
import javax.inject.Inject

/**
 * The profile screen with its class history, injected by ProfileMembersInjector: the customer's
 * past classes, newest first, a page at a time as the list scrolls; a row opens its reservation.
 */
class ProfileView : Fragment(), ViewStateHolder, BookingResultListener {

    @Inject
    lateinit var classHistoryStateMachine: ClassHistoryStateMachine

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var eventAnalytics: EventAnalytics

    @Inject
    lateinit var navigator: Navigator

    private var binding: FragmentHomeBinding? = null
    private val adapter by lazy { ComponentAdapter(componentViewFactory) }
    private val classes = mutableListOf<EventSender>()
    private var page = 1
    private var hasNextPage = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.trace()
        return FragmentHomeBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.recyclerView.adapter = adapter
        binding.layoutSwipeRefreshHome.setOnRefreshListener { load(1) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (hasNextPage && !recyclerView.canScrollVertically(1)) {
                    hasNextPage = false
                    classHistoryStateMachine.requestPage(++page)
                }
            }
        })
        load(1)
    }

    private fun load(first: Int) {
        page = first
        classes.clear()
        classHistoryStateMachine.requestPage(first)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onBookingResult(result: BookingResult) {
        Tracer.debug { "result=$result" }
        lifecycleScope.launchWhenResumed {
            val binding = binding ?: return@launchWhenResumed
            binding.loading.isVisible = result == BookingResult.Dismissed || result == BookingResult.Completed
            if (result != BookingResult.Dismissed) binding.layoutSwipeRefreshHome.isRefreshing = false
            when (result) {
                is BookingResult.Success -> {
                    hasNextPage = result.showLoading
                    result.reservationList.mapTo(classes) { EventSender(it.scheduledClass, it.status, it.id, showDate = true, isClickable = true) }
                    adapter.submitList(classes.toList())
                }
                is BookingResult.Message2 ->
                    Snackbar.make(binding.coordinatorLaunchpad, result.message, Snackbar.LENGTH_LONG).apply { SnackbarStyler.style(this) }
                else -> Tracer.debug { "nothing to show for $result" }
            }
        }
    }
}
