/*
 * Shows a dialog listing location components from the injected state machine and hands the
 * confirmed location to a listener the caller sets. The title, subtitle and hide-cancel flag are
 * kept in the arguments bundle, and they are read lazily or on demand once the view exists.
 * onViewCreated sets up the adapter, text, buttons and swipe-to-refresh. It then starts one
 * coroutine that collects the state flow and submits each state's components to the adapter on the
 * main dispatcher. onDestroyView cancels that coroutine and clears the binding, so the binding may
 * only be read between onCreateView and onDestroyView.
 */
package account.profile.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.gritty.repository.models.Location
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.st8.R
import app.lifecycle.AutoInjectable
import app.ui.common.GrittySmoothScroller
import app.ui.common.DisplayMetricsProvider
import app.ui.common.LoadMode
import app.ui.common.LoadModeViewModel
import app.ui.components.ComponentViewFactory
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import app.util.withArgs
import app.ui.adapter.ComponentAdapter
import app.ui.components.ErrorComponent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import com.caldano.st8.databinding.LocationSelectDialogBinding
import logging.Tracer

/**
 * The constructor flag acts only in init; a dialog recreated through the no-argument constructor
 * gets the flag back from the restored arguments.
 */
class LocationSelectDialogFragment(
    hideCancelButton: Boolean = false
) : ComposableDialogFragment(), AutoInjectable {

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val SUBTITLE_KEY = "SUBTITLE_KEY"
        private const val HIDE_CANCEL_KEY = "HIDE_CANCEL_KEY"

        /**
         * Title and subtitle travel in the arguments bundle, so they survive recreation.
         * hideCancelButton keeps its default of false in this path.
         */
        fun newInstance(title: String?, subtitle: String?): LocationSelectDialogFragment {
            Tracer.info { "title=$title, subtitle=$subtitle" }
            return LocationSelectDialogFragment().withArgs(TITLE_KEY to title, SUBTITLE_KEY to subtitle)
        }
    }

    init {
        Tracer.debug()
        // Kept in the arguments, so the dialog that the system recreates still hides the button.
        if (hideCancelButton) arguments = bundleOf(HIDE_CANCEL_KEY to true)
    }

    /**
     * This reads the arguments on every access, so a missing bundle or a missing key yields false.
     */
    private val hideCancelButton get() = arguments?.getBoolean(HIDE_CANCEL_KEY) == true

    private var _binding: LocationSelectDialogBinding? = null
    /**
     * The non-null view throws if it is read before onCreateView or after onDestroyView has nulled
     * the backing field.
     */
    private val binding: LocationSelectDialogBinding get() = _binding!!
    /**
     * The job is kept so that the collector can be cancelled both before a relaunch and when the
     * view is destroyed.
     */
    private var stateJob: Job? = null

    @Inject
    lateinit var metricsProvider: DisplayMetricsProvider
    @Inject
    lateinit var componentFactory: ComponentViewFactory
    @Inject
    lateinit var stateMachine: LocationSelectStateMachine
    @Inject
    lateinit var dispatcher: DispatcherProvider
    @Inject
    lateinit var regionScrollDelegate: ComponentScrollHelper
    @Inject
    lateinit var grittySmoothScroller: GrittySmoothScroller
    @Inject
    lateinit var refreshEventRelay: LoadModeViewModel
    @Inject
    lateinit var eventLogger: ViewEventLogger

    /**
     * The adapter is built on first access in onViewCreated, so componentFactory must already be
     * set by then.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory)}
    private val title by lazy { arguments?.getString(TITLE_KEY) }
    private val subtitle by lazy { arguments?.getString(SUBTITLE_KEY) }

    var dismissListener: (() -> Unit)? = null
    var locationListener: ((Location) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Tracer.info()

        _binding = LocationSelectDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.info()
        super.onViewCreated(view, savedInstanceState)

        binding.dialogRecyclerview.adapter = adapter

        // Each time the list changes, the previous and current lists go to the scroll helper
        // together with the recycler and the smooth scroller.
        adapter.setComponentsChangeListener { priorList, currentList ->
            Tracer.event { "componentAdapter.onComponentsUpdated" }
            regionScrollDelegate.scrollToSelectedRegion(priorList, currentList,
                binding.dialogRecyclerview,
                grittySmoothScroller)
        }

        // When the title argument is null, a string resource is shown in its place.
        binding.title.text = title ?: getString(R.string.your_preferred_studio)
        // The subtitle view is made visible only when a subtitle argument exists; otherwise it
        // keeps the visibility the layout gives it.
        subtitle?.let {
            binding.subtitle.visibility = View.VISIBLE
            binding.subtitle.text = it
        }

        binding.cancelButton.setOnClickListener {
            Tracer.event { "CLICK: textDialogCancel" }
            dismissListener?.invoke()
            dismiss()
        }

        binding.okButton.setOnClickListener {
            Tracer.event { "CLICK: textDialogOk" }
            // The callback's state carries an optional location. When a location is present,
            // locationListener receives it and the dialog closes.
            stateMachine.confirmSelection {
                it.location?.let { location ->
                    locationListener?.invoke(location)
                    dismiss()
                } ?: run {
                    // Without a selected location the dialog only closes when it may be cancelled
                    if (!hideCancelButton) {
                        dismissListener?.invoke()
                        dismiss()
                    }
                }
            }
        }

        // A pull sends REFRESHING to the relay. The spinner is switched off again only when a
        // Loading state arrives in the collector below.
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.setOnRefreshListener {
            Tracer.info { "SWIPE: dialogSwipeToReferesh - postEvent RefreshEvent.REFRESHING" }
            refreshEventRelay.handle(LoadMode.REFRESHING)
        }

        if (!hideCancelButton) {
            binding.cancelButton.setOnClickListener {
                Tracer.event { "CLICK: textDialogCancel" }
                dismissListener?.invoke()
                dismiss()
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            binding.cancelButton.visibility = View.INVISIBLE
        }

        // Cancelling first means a repeated onViewCreated never leaves two collectors writing to
        // the same adapter.
        stateJob?.cancel()
        stateJob = lifecycleScope.launch {
            stateMachine.stateFlow
                .catch {
                    Tracer.error { "ex=$it" }
                    lifecycleScope.launch(dispatcher.main) {
                        adapter.submitList(listOf(ErrorComponent("0", ErrorMessageFactory.createErrorMessage(it))))
                    }
                }
                .collect { regionDialogState ->
                    Tracer.event { "collect regionDialogState=$regionDialogState" }
                    // Every branch passes its components straight through, and only Loading also
                    // clears the refresh indicator.
                    val components = when (regionDialogState) {
                        is LocationSelectDialogState.Valid -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Error -> {
                            regionDialogState.components
                        }
                        is LocationSelectDialogState.Loading -> {
                            binding.swipeRefresh.isRefreshing = false
                            regionDialogState.components
                        }
                    }
                    // The submission is posted to the main dispatcher.
                    lifecycleScope.launch(dispatcher.main) {
                        adapter.submitList(components)
                    }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Tracer.info()
        // When the cancel button is hidden, the dialog is also made non-cancelable, so back
        // presses and outside taps do not close it.
        setCancelable(!hideCancelButton)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        Tracer.info()
        super.onDestroyView()
        // lifecycleScope follows the fragment rather than the view, so without this cancel the
        // collector would keep writing to the binding after it is cleared.
        stateJob?.cancel()
        _binding = null
    }

    // Named apart on the JVM from the setters of locationListener and dismissListener.
    @JvmName("onLocationListener")
    fun setLocationListener(listener: (Location) -> Unit) {
        // Calling this has the same effect as assigning the property directly.
        locationListener = listener
    }

    @JvmName("onDismissListener")
    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
