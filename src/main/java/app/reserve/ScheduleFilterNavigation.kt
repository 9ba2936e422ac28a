/*
 * Shows the schedule filter's choices and hands the buttons' taps to ScheduleFilterStateMachine.
 * The filter and its options come in through the arguments that create() sets, and onCreate passes
 * them on as Init before any view exists. The state machine answers through update(), which keeps
 * the latest state and draws it once the view is there. onViewCreated draws whatever state has
 * arrived by then.
 */
package app.reserve

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.AutoInjectable
import app.theme.ThemePersistence
import app.ui.adapter.ComponentAdapter
import app.ui.components.ComponentViewFactory
import app.util.withArgs
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.st8.R
import javax.inject.Inject
import logging.Tracer

/**
 * The schedule's filter screen: instructors, class types and rooms to pick from. Done sends the
 * filter back to the schedule, Close leaves without it, Reset clears the selection.
 */
class ScheduleFilterNavigation : Fragment(), AutoInjectable, ScheduleFilterStateCallback {

    @Inject
    lateinit var stateMachine: ScheduleFilterStateMachine

    @Inject
    lateinit var componentViewFactory: ComponentViewFactory

    @Inject
    lateinit var themePersistence: ThemePersistence

    /**
     * Lazy because componentViewFactory is only injected after construction.
     */
    private val adapter by lazy { ComponentAdapter(componentViewFactory) }

    /**
     * Held between onViewCreated and onDestroyView so show() can relabel it; null while there is
     * no view.
     */
    private var doneButton: TextView? = null

    init {
        Tracer.objectCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.methodEntered()
        super.onCreate(savedInstanceState)
        // Both arguments are required; a fragment built without create() fails here.
        val arguments = requireArguments()
        // getParcelable(String) is deprecated from Android 13 on, hence the suppression.
        @Suppress("DEPRECATION")
        stateMachine.handleAction(
            ScheduleFilterAction.Init(
                arguments.getParcelable<ScheduleFilter>(SCHEDULE_FILTER_KEY)!!,
                arguments.getParcelable<ScheduleFilterOptions>(SCHEDULE_FILTER_OPTIONS_KEY)!!
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.schedule_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.methodEntered()
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(themePersistence.backgroundColor)
        view.findViewById<RecyclerView>(R.id.filter_list).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.filter_close).setOnClickListener {
            stateMachine.handleAction(ScheduleFilterAction.Dismiss)
        }
        view.findViewById<View>(R.id.filter_reset).setOnClickListener {
            stateMachine.handleAction(ScheduleFilterAction.Apply)
        }
        doneButton = view.findViewById<TextView>(R.id.filter_done).also {
            it.setOnClickListener { stateMachine.handleAction(ScheduleFilterAction.CloseOptions) }
        }
        // Shows a state that update() stored before the view existed.
        show()
    }

    override fun onDestroyView() {
        // Dropped so the fragment doesn't hold the destroyed view's button.
        doneButton = null
        super.onDestroyView()
    }

    /** The last state, kept so the view shows it once it exists: Init comes in onCreate, before the view. */
    private var state: ScheduleFilterState? = null

    override fun update(state: ScheduleFilterState) {
        Tracer.log { "update state=$state" }
        this.state = state
        // With no view nothing is posted, and the state waits for onViewCreated; otherwise show()
        // runs later from the view's queue.
        view?.post { show() }
    }

    private fun show() {
        val state = state
        // Any state other than FilterViewState leaves the list and the label as they are.
        if (state is ScheduleFilterState.FilterViewState) {
            adapter.submitList(state.filterComponentList)
            // The count of picked filters follows the label, e.g. "Done (3)".
            doneButton?.text = if (state.numberOfFiltersTapped > 0) {
                "${getString(R.string.done)} (${state.numberOfFiltersTapped})"
            } else {
                // With nothing picked the label stays plain, e.g. "Done" for zero.
                getString(R.string.done)
            }
        }
    }

    companion object {
        private const val SCHEDULE_FILTER_KEY = "ScheduleFilterNavigation_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY = "ScheduleFilterNavigation_SCHEDULE_FILTER_OPTIONS_KEY"

        /**
         * The only way to build this fragment with the arguments onCreate needs: each value is
         * paired with the key it is read back by.
         */
        fun create(filterOptions: ScheduleFilterOptions, filter: ScheduleFilter): ScheduleFilterNavigation {
            Tracer.methodEntered()
            return ScheduleFilterNavigation().withArgs(
                SCHEDULE_FILTER_KEY to filter,
                SCHEDULE_FILTER_OPTIONS_KEY to filterOptions
            )
        }
    }
}
