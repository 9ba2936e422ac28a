/*
 * Shows one day's classes in a RecyclerView, built from results that arrive through the injected
 * message source, and asks for further pages through the injected handlers. onViewCreated collects
 * results only while the view is resumed, keeps those whose date falls on this page's day, and
 * passes them to showClasses, which merges pages and chooses a loading, error, empty or class
 * list. The scroll listener reports whether the list is moving and, at its end, asks once for the
 * next page until showClasses receives one. The date comes from the arguments that newInstance
 * sets.
 */
package app.reserve

import analytics.EventAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.flags.FeatureFlagStore
import app.injection.ViewModelState
import app.lifecycle.AutoInjectable
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import app.ui.common.MessageHandler
import app.ui.common.MessageSource
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewFactory
import app.ui.components.ErrorComponent
import app.ui.components.LoadingComponent
import app.ui.components.NoClassesComponent
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.navigation.Navigator
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer
import org.joda.time.LocalDate

/**
 * The page of SchedulePagerAdapter for one day: the classes that the schedule loads for that day.
 */
class ClassListFragment : Fragment(), AutoInjectable, ClassListView {

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var binding: ClassListFragmentBinding

    @Inject
    lateinit var viewModel: ViewModelState

    @Inject
    lateinit var presenter: ComponentViewFactory

    @Inject
    lateinit var router: ComponentViewFactory

    @Inject
    lateinit var tracker: EventAnalytics

    @Inject
    lateinit var featureFlagStore: FeatureFlagStore

    @Inject
    lateinit var featureFlags: ThemePersistence

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var session: TenantPreferences

    @Inject
    lateinit var classListEventReceiver: MessageSource<Pair<Date, ApiState<PaginatedScheduledClasses>>>

    @Inject
    lateinit var loadNextPageEventSender: MessageHandler<LoadNextPageEvent>

    @Inject
    lateinit var scrollingEventSender: MessageHandler<Boolean>

    /** The classes of the pages shown so far, how many pages there are, and whether the next one is asked for. */
    private var shownClasses = emptyList<ScheduledClass>()
    /**
     * How many pages shownClasses holds; any result that was not asked for as a next page sets it
     * back to 1.
     */
    private var shownPages = 0
    /**
     * The page count from the latest page; while it is zero, before any page has arrived, the
     * scroll listener asks for nothing.
     */
    private var totalPages = 0
    /**
     * Set when a next page is asked for and cleared only when a result carries a page; while set,
     * it blocks further requests and makes that page append.
     */
    private var nextPageAsked = false

    private val adapter by lazy { ComponentAdapter(componentFactory) }

    /**
     * Rebuilt from the epoch milliseconds that newInstance stores; requireArguments throws if the
     * fragment was created without arguments.
     */
    private val date: Date by lazy { Date(requireArguments().getLong(DATE_KEY)) }

    init {
        Tracer.objectCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ClassListFragment.adapter
            // Reaching the end of the list asks for the next page, while there is one.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Dragging or settling sends true; coming to rest sends false.
                    scrollingEventSender.handle(newState != RecyclerView.SCROLL_STATE_IDLE)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Example: with shownPages 1, totalPages 3 and nothing pending, reaching the
                    // bottom sends LoadNextPageEvent(1, 3) once, and later scroll callbacks send
                    // nothing until a page arrives.
                    if (!recyclerView.canScrollVertically(1) && shownPages < totalPages && !nextPageAsked) {
                        nextPageAsked = true
                        loadNextPageEventSender.handle(LoadNextPageEvent(shownPages, totalPages))
                    }
                }
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.methodEntered()
        super.onViewCreated(view, savedInstanceState)
        // Only the page on screen (the resumed one) takes results, since each result is received
        // once, and only the results for this page's day are shown.
        classListEventReceiver.messages
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .filter { (classesDate, _) -> LocalDate(classesDate) == LocalDate(date) }
            .onEach { (_, classes) -> showClasses(classes) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun showClasses(classes: ApiState<PaginatedScheduledClasses>) {
        Tracer.log { "showClasses date=$date, classes=$classes" }
        val page = classes.model
        // A result without a model leaves the paging state unchanged.
        if (page != null) {
            // The next page is added below the classes shown; any other result starts the list again.
            shownClasses = if (nextPageAsked) shownClasses + page.scheduledClasses else page.scheduledClasses
            // Example: with 20 classes from page 1, an asked-for page of 15 gives 35 classes and
            // shownPages 2; the same page, not asked for, would give 15 classes and 1.
            shownPages = if (nextPageAsked) shownPages + 1 else 1
            totalPages = page.totalPages
            nextPageAsked = false
        }
        val components: List<Component> = when {
            // Checked against the merged list, so an empty page appended to classes already shown
            // still shows them.
            page != null && shownClasses.isEmpty() -> listOf(NoClassesComponent("0"))
            page != null -> shownClasses.map { ClassComponent(it) }
            classes is ApiState.Error -> listOf(ErrorComponent("0", ErrorMessageFactory.createMessage(classes.throwable)))
            else -> listOf(LoadingComponent("0"))
        }
        // Posted so the list is submitted on the main thread; once the view is gone, nothing is
        // submitted.
        view?.post { adapter.submitList(components) }
    }

    companion object {
        private const val DATE_KEY = "ClassListFragment_DATE_KEY"

        fun newInstance(date: Date): ClassListFragment {
            Tracer.methodEntered()
            return ClassListFragment().apply {
                arguments = Bundle().apply { putLong(DATE_KEY, date.time) }
            }
        }
    }
}
