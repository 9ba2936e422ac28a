/*
 * Shows a swipe-to-refresh list of location components in a dialog and returns the user's
 * confirmed choice through a callback. The view collects the state machine's state flow, and each
 * state's components go to the adapter on the main dispatcher. After each list update, the scroll
 * helper compares the old and new lists to bring the selected region into view. OK asks the state
 * machine to submit the selection, maps the result to a LocationChoice and then dismisses. The
 * lateinit dependencies must be assigned before onViewCreated, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package account.profile.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AutoInjectable
import logging.Tracer
import app.ui.common.GrittySmoothScroller
import app.ui.common.LoadMode
import app.ui.common.LoadModeViewModel
import app.ui.adapter.ComponentAdapter
import app.ui.components.ComponentViewFactory
import app.ui.components.ErrorComponent
import app.util.DispatcherProvider
import app.util.ErrorMessageFactory
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.st8.databinding.DialogMultiLocationSelectBinding
import com.caldano.gritty.ui.dialogs.models.LocationSelectDialogState
import com.caldano.st8.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MultiLocationSelectDialogFragment : ComposableDialogFragment(), AutoInjectable {

    private var binding: DialogMultiLocationSelectBinding? = null
    /**
     * Throws through the not-null assertion if used before onCreateView or after onDestroyView, so
     * any binding access must stay within that window.
     */
    private val requireBinding get() = binding!!

    /**
     * Receives the confirmed selection; a Cleared result skips it, so the dialog closes without
     * calling back.
     */
    var stateCallback: ((LocationChoice) -> Unit)? = null

    init {
        Tracer.enter()
    }

    /**
     * Built on first use, which happens in onViewCreated, so componentFactory must be assigned by
     * then or the lateinit access throws.
     */
    private val componentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    lateinit var componentFactory: ComponentViewFactory
    lateinit var stateMachine: MultiLocationSelectStateMachine
    lateinit var dispatcher: DispatcherProvider
    lateinit var regionScrollDelegate: ComponentScrollHelper
    lateinit var grittySmoothScroller: GrittySmoothScroller
    lateinit var refreshEventRelay: LoadModeViewModel
    lateinit var viewEventLogger: ViewEventLogger

    private var collectJob: Job? = null

    private fun onCancelClick(view: View) {
        Tracer.event {
            "CLICK: textDialogCancel"
        }

        dismiss()
    }

    private fun onOkClick(view: View) {
        Tracer.event {
            "CLICK: textDialogOk"
        }

        // Dismissal happens inside the result callback, so the dialog stays open until the state
        // machine delivers a selection. A Cleared result still dismisses, just without notifying
        // stateCallback.
        stateMachine.submitSelection {
            when(it) {
                is LocationSelection.Locations -> {
                    Tracer.event { "Confirmation.LocationSelected" }
                    stateCallback?.invoke(LocationChoice.Locations(it.locations))
                }
                is LocationSelection.Region -> {
                    Tracer.event { "Confirmation.RegionSelected" }
                    stateCallback?.invoke(LocationChoice.Regions(it.region))
                }
                LocationSelection.Cleared -> {
                    Tracer.event { "Confirmation.Nothing" }
                }
            }
            dismiss()
        }
    }

    private fun onRefresh() {
        Tracer.event {
            "SWIPE: - dialogSwipeToRefresh postEvent RefreshEvent.REFRESHING"
        }

        // The fragment does not reload anything itself here; it only hands REFRESHING to the
        // relay, and any new data reaches the list through the collected state flow.
        refreshEventRelay.handle(LoadMode.REFRESHING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.log()
        super.onViewCreated(view, savedInstanceState)

        requireBinding.dialogRecyclerview.adapter = componentAdapter
        // Receives the list before and after each submit, so the scroll helper can see which items
        // changed.
        componentAdapter.onComponentsUpdated { priorList, currentList ->
            Tracer.event { "componentAdapter.onComponentsUpdated" }
            regionScrollDelegate.scrollToSelectedRegion(
                priorList,
                currentList,
                requireBinding.dialogRecyclerview,
                grittySmoothScroller,
            )
        }
        requireBinding.dialogTitle.text = getString(R.string.change_location)
        requireBinding.textDialogCancel.setOnClickListener(::onCancelClick)
        requireBinding.textDialogOk.setOnClickListener(::onOkClick)
        requireBinding.dialogSwipeToRefresh.isEnabled = true
        requireBinding.dialogSwipeToRefresh.setOnRefreshListener(::onRefresh)

        // Cancels any collector left from an earlier view, so two collectors never write to the
        // same adapter.
        collectJob?.cancel()
        // lifecycleScope lives as long as the fragment, not the view, so onDestroyView cancels the
        // job before the binding goes.
        collectJob = lifecycleScope.launch {
            stateMachine.stateFlow()
                .catch {
                    Tracer.error { "ex=$it" }
                    // Replace the list with a single error item
                    lifecycleScope.launch(dispatcher.main) {
                        componentAdapter.submitList(
                            listOf(
                                ErrorComponent(
                                    id = "0",
                                    errorMessage = ErrorMessageFactory.create(it)
                                )
                            )
                        )
                    }
                }
                .collect {
                    Tracer.event { "collect regionDialogState=$it" }
                    // Every state variant carries a component list, so the adapter gets a list for
                    // each emission whatever the state.
                    val components = when(it) {
                        is LocationSelectDialogState.Valid -> {
                            it.components
                        }
                        is LocationSelectDialogState.Error -> {
                            it.components
                        }
                        is LocationSelectDialogState.Loading -> {
                            // Only a Loading state turns off the swipe spinner; Valid and Error
                            // states leave it as it is.
                            requireBinding.dialogSwipeToRefresh.isRefreshing = false
                            it.components
                        }
                    }
                    // Submits on dispatcher.main in a separate coroutine rather than directly in
                    // the collector.
                    lifecycleScope.launch(dispatcher.main) {
                        componentAdapter.submitList(components)
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.log()
        binding = DialogMultiLocationSelectBinding.inflate(
            inflater,
            container,
            false
        )

        return requireBinding.root
    }

    override fun onDestroyView() {
        Tracer.log()
        super.onDestroyView()

        // Stops the collector before the binding is cleared; if it ran later, its next
        // requireBinding access would throw.
        collectJob?.cancel()
        binding = null
    }

    /**
     * Does the same as setting stateCallback, and a later call replaces the earlier listener.
     */
    fun setConfirmationListener(listener: (LocationChoice) -> Unit) {
        stateCallback = listener
    }
}
