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
import app.lifecycle.ViewStateHolder
import app.tenant.TenantPreferences
import app.theme.ThemePersistence
import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import app.ui.common.MessageSource
import app.ui.components.ClassComponent
import app.ui.components.ComponentViewFactory
import app.ui.components.ErrorComponent
import app.ui.components.LoadingComponent
import app.util.ErrorMessageFactory
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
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
class ClassListFragment : Fragment(), ViewStateHolder, ClassListView {

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var binding: ActivityComponentBinding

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

    private val adapter by lazy { ComponentAdapter(componentFactory) }

    private val date: Date by lazy { Date(requireArguments().getLong(DATE_KEY)) }

    init {
        Tracer.objectCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ClassListFragment.adapter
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
        val components: List<Component> = when {
            classes.model != null -> classes.model!!.scheduledClasses.map { ClassComponent(it) }
            classes is ApiState.Error -> listOf(ErrorComponent("0", ErrorMessageFactory.createMessage(classes.throwable)))
            else -> listOf(LoadingComponent("0"))
        }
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
