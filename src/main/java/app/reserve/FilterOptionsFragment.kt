/*
 * Shows a filter options screen whose content is driven by state changes. onCreate reads the
 * filter, its options and the filter type from the arguments and submits an Init action to
 * stateMachine. Each later assignment to state is applied to the toolbar title or to the list
 * adapter once the fragment is started. The back button submits CloseOptions. Every time the view
 * is destroyed, a copy of the current filter is handed to onOptionsChange.
 */
package app.reserve

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.adapter.ComponentAdapter
import com.caldano.st8.databinding.FilterOptionsBinding
import app.lifecycle.AutoInjectable
import logging.Tracer
import app.theme.ThemePersistence
import app.ui.components.ComponentViewFactory
import app.util.withArgs
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

// The typed getParcelable overload only exists from API 33 on
private inline fun <reified T : Parcelable> Bundle.requireParcelableCompat(key: String): T {
    // From API 33 on, the class-checked overload is used; below that, the untyped result is cast
    // with as?, so a wrong type becomes null instead of throwing here.
    val parcelable: T? = if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(key) as? T
    }
    // A missing key and a mismatched type both end in a NullPointerException here, so every key
    // read through this must have been put in by newInstance.
    return parcelable!!
}

class FilterOptionsFragment : Fragment(), AutoInjectable, FilterOptionsStateHolder {

    init {
        Tracer.objectCreated()
    }

    /**
     * These lateinit fields must be assigned before onCreate, which already uses stateMachine;
     * reading an unassigned one throws.
     */
    lateinit var themePersistence: ThemePersistence

    lateinit var componentFactory: ComponentViewFactory

    lateinit var stateMachine: FilterOptionsStateMachine

    /**
     * Non-null only from onCreateView until the end of onDestroyView; requireBinding throws
     * outside that window.
     */
    private var binding: FilterOptionsBinding? = null
    private val requireBinding: FilterOptionsBinding
        get() = binding!!

    /**
     * Read on first access, which is the log message in onCreate, so the arguments must be present
     * by then.
     */
    private val filterType: FilterType by lazy {
        requireArguments().requireParcelableCompat(FILTER_TYPE_KEY)
    }

    private val scheduleFilter: ScheduleFilter by lazy {
        requireArguments().requireParcelableCompat(SCHEDULE_FILTER_KEY)
    }

    private val scheduleFilterOptions: ScheduleFilterOptions by lazy {
        requireArguments().requireParcelableCompat(SCHEDULE_FILTER_OPTIONS_KEY)
    }

    /**
     * Called from onDestroyView with the filter copy; when null, the copy is still made but nobody
     * receives it.
     */
    private var onOptionsChange: ((ScheduleFilter) -> Unit)? = null
    fun setOnOptionsChange(onOptionsChange: ((ScheduleFilter) -> Unit)?) {
        this.onOptionsChange = onOptionsChange
    }

    /**
     * Lazy, so componentFactory is not read until the first use in onViewCreated, after injection.
     */
    private val adapter by lazy {
        ComponentAdapter(componentFactory)
    }

    /**
     * afterChange runs after every assignment, even one that repeats the old value. The work is
     * launched with launchWhenStarted, so a state set before start is applied once the fragment
     * starts, and requireBinding is only touched while the view exists.
     */
    private class StateDelegate(value: FilterOptionsState, private val fragment: FilterOptionsFragment) :
        ObservableProperty<FilterOptionsState>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: FilterOptionsState, newValue: FilterOptionsState) {
            Tracer.verbose { "state=$newValue" }
            fragment.lifecycleScope.launchWhenStarted {
                // Idle and any other state only log a warning.
                when (newValue) {
                    is FilterOptionsState.ComponentsUpdated -> {
                        Tracer.verbose { "FilterOptionsState.ComponentsUpdated" }
                        fragment.adapter.submitList(newValue.components)
                    }
                    is FilterOptionsState.TitleUpdated -> {
                        Tracer.verbose { "FilterOptionsState.TitleUpdated" }
                        fragment.requireBinding.optionsToolbarTitle.text = newValue.title
                    }
                    else -> {
                        Tracer.warn { "unexpected state=$newValue" }
                    }
                }
            }
        }
    }

    /**
     * The initial Idle value does not call afterChange, so nothing is rendered until the first
     * assignment.
     */
    override var state: FilterOptionsState by StateDelegate(FilterOptionsState.Idle, this)

    private fun onBackClick(view: View) {
        Tracer.verbose { "CLICK: optionsToolbarBack - stateMachine.submit(FilterOptionsAction.CloseOptions)" }
        stateMachine.submit(FilterOptionsAction.CloseOptions)
    }

    /**
     * onCreateView has already run, so requireBinding is set for these calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.methodEntered()
        super.onViewCreated(view, savedInstanceState)
        requireBinding.optionsToolbar.setBackgroundColor(themePersistence.backgroundColor())
        requireBinding.optionsToolbarBack.setColorFilter(themePersistence.iconColor())
        requireBinding.optionsToolbarBack.setOnClickListener(::onBackClick)
        // The first access here creates the lazy adapter.
        requireBinding.optionsRecyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.methodEntered()
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FilterOptionsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.methodEntered()
        super.onCreate(savedInstanceState)
        Tracer.verbose {
            "stateMachine.submit(FilterOptionsAction.Init($scheduleFilter, $scheduleFilterOptions, " +
                "$filterType))"
        }
        // onCreate runs again on every new instance of the fragment, so Init is submitted once per
        // instance with the same argument values.
        stateMachine.submit(
            FilterOptionsAction.Init(
                scheduleFilter,
                scheduleFilterOptions,
                filterType
            )
        )
    }

    override fun onDestroyView() {
        Tracer.methodEntered()
        // The filter copy is taken before the binding is cleared. Because this runs on each view
        // destruction, not only on removal, the callback can fire more than once.
        onOptionsChange?.invoke(stateMachine.copyCurrentScheduleFilter())
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment itself may live on.
        binding = null
    }

    companion object Factory {
        private const val FILTER_TYPE_KEY = "FilterOptionsFragment_FILTER_TYPE_KEY"
        private const val SCHEDULE_FILTER_KEY = "FilterOptionsFragment_SCHEDULE_FILTER_KEY"
        private const val SCHEDULE_FILTER_OPTIONS_KEY = "FilterOptionsFragment_SCHEDULE_FILTER_OPTIONS_KEY"

        /**
         * The three values are read back lazily under the same keys. The callback is set as a
         * field rather than stored in the arguments.
         */
        fun newInstance(
            scheduleFilter: ScheduleFilter,
            scheduleFilterOptions: ScheduleFilterOptions,
            filterType: FilterType,
            onOptionsChange: (ScheduleFilter) -> Unit
        ): FilterOptionsFragment {
            Tracer.methodEntered()
            return FilterOptionsFragment().withArgs(
                SCHEDULE_FILTER_KEY to scheduleFilter,
                SCHEDULE_FILTER_OPTIONS_KEY to scheduleFilterOptions,
                FILTER_TYPE_KEY to filterType
            ).also {
                it.setOnOptionsChange(onOptionsChange)
            }
        }
    }
}
