/*
 * Shows the add-ons bought for one reservation as a list of components, with a button for buying
 * another one. The arguments written by newInstance are read back lazily. The injected state
 * machine gets an Init action on every start and a BuyAnother action on each button click. New
 * states arrive through the observable state property and are rendered once the lifecycle is at
 * least started: they toggle the loading indicator, feed the adapter, show a snackbar or rewrite
 * the toolbar title. The binding exists only between onCreateView and onDestroyView, and all view
 * access goes through requireBinding.
 */
package addons

import app.ui.adapter.ComponentAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.common.ComponentsUpdated
import app.ui.common.Dismissed
import app.ui.common.Idle
import app.ui.common.Init
import app.ui.common.LogBootstrap
import app.ui.common.SnackbarStyler
import app.ui.common.StateRenderer
import app.ui.common.TextMessage
import app.ui.components.ComponentViewFactory
import base.BaseFragment
import com.caldano.gritty.analytics.ViewEventLogger
import com.caldano.st8.R
import com.caldano.st8.databinding.PurchasedAddonsBinding
import debug.DebugPanelProvider
import app.util.withArgs
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Tracer

class PurchasedAddonsFragment :
    BaseFragment(),
    StateRenderer<PurchasedAddonsState>,
    DebugPanelProvider {

    init {
        Tracer.created()
    }

    /**
     * Both IDs are read on first access and then cached. The !! makes access throw if the fragment
     * was not created through newInstance, so the key is missing.
     */
    val reservationId: String by lazy { requireArguments().getString(RESERVATION_ID_KEY)!! }
    val locationId: String by lazy { requireArguments().getString(LOCATION_ID_KEY)!! }
    /**
     * getBoolean returns false when the key is absent, which matches the newInstance default.
     */
    val isHistory: Boolean by lazy { requireArguments().getBoolean(IS_HISTORY_ID_KEY) }
    @Inject
    lateinit var componentFactory: ComponentViewFactory
    /**
     * The adapter is lazy because it needs the lateinit componentFactory. Touching it before
     * injection throws UninitializedPropertyAccessException.
     */
    val adapter by lazy { ComponentAdapter(componentFactory) }
    @Inject
    lateinit var stateMachine: PurchasedAddonsStateMachine

    @Inject
    lateinit var eventLogger: ViewEventLogger

    override val titleRes = R.string.add_ons
    override val usesToolbar = true

    /**
     * This is non-null only while the view exists and is cleared in onDestroyView.
     */
    private var binding: PurchasedAddonsBinding? = null

    /**
     * Each new state is rendered on the fragment's lifecycle scope.
     */
    override var state: PurchasedAddonsState by Delegates.observable(PurchasedAddonsState.View(Dismissed)) { _, _, state ->
        Tracer.method { "state=$state" }
        // lifecycleScope.launchWhenStarted is not a standard coroutine builder, so the lines below may run after
        // the setter returns, when the view is gone; requireBinding would then throw.
        lifecycleScope.launchWhenStarted {
            when (state) {
                is PurchasedAddonsState.View -> {
                    Tracer.info { "PurchasedAddonsState.View state=${state.viewState}" }
                    // Only LogBootstrap and Idle change the loading indicator. ComponentsUpdated
                    // replaces the whole list, TextMessage shows a snackbar, and any other message
                    // is only logged.
                    when (state.viewState) {
                        is LogBootstrap -> {
                            requireBinding().loadingIndicator.visibility = View.VISIBLE
                        }
                        is Idle -> {

                            requireBinding().loadingIndicator.visibility = View.GONE
                        }

                        is ComponentsUpdated -> {
                            adapter.submitList(state.viewState.components)
                        }

                        is TextMessage -> {
                            SnackbarStyler.show(requireBinding().layoutFragmentWithButton, state.viewState.text)
                        }

                        else -> {
                            Tracer.warn { "unexpected viewState=${state.viewState}" }
                        }
                    }
                }

                is PurchasedAddonsState.AddonsCountUpdated -> {
                    Tracer.info { "PurchasedAddonsState.AddonsCountUpdated" }
                    // The title is formatted with the count. For example, a count of 3 is passed
                    // as the argument to add_ons_with_count, replacing the title text.
                    requireBinding().toolbarLayout.toolbarTitle.text =
                        getString(R.string.add_ons_with_count, state.count)
                }
            }
        }
    }

    override fun onStart() {
        Tracer.method()
        super.onStart()

        Tracer.info { "stateMachine.submit(PurchasedAddonsAction.View(Init))" }
        // Because the action is submitted in onStart rather than once at creation, Init is sent
        // again each time the fragment becomes started, for example when returning from another
        // screen. isHistory travels along with it.
        stateMachine.submit(PurchasedAddonsAction.View(Init, isHistory))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Tracer.method()

        this.binding = PurchasedAddonsBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.method()
        super.onViewCreated(view, savedInstanceState)

        // This is the first access to adapter, so it is built here, after injection.
        requireBinding().recyclerView.adapter = adapter

        // In history mode the buy button is hidden. The click listener below is still attached,
        // but a hidden button receives no clicks.
        if (isHistory)
            requireBinding().fragmentButton.visibility = View.GONE

        requireBinding().fragmentButton.text =
            getString(R.string.purchase_another_add_on)

        requireBinding().fragmentButton.setOnClickListener {
            Tracer.info { "CLICK: fragmentButton - stateMachine.submit(PurchasedAddonsAction.BuyAnother)" }
            stateMachine.submit(PurchasedAddonsAction.BuyAnother)
        }
    }

    override fun onDestroyView() {
        Tracer.method()

        super.onDestroyView()

        // detach binding on View destruction, to release View references.
        binding = null
    }

    /**
     * This throws NullPointerException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding() = binding!!

    companion object {
        private const val RESERVATION_ID_KEY = "RESERVATION_ID_KEY+PurchasedAddonsFragment"
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY_KEY+PurchasedAddonsFragment"
        private const val IS_HISTORY_ID_KEY = "IS_HISTORY_ID_KEY+PurchasedAddonsFragment"

        fun newInstance(
            reservationId: String,
            locationId: String,
            isHistory: Boolean = false
        ): PurchasedAddonsFragment {
            Tracer.method { "reservationId=$reservationId, locationId=$locationId" }

            // The pairs use the companion keys that the lazy properties read back, so renaming a
            // key affects both sides.
            return PurchasedAddonsFragment().withArgs(
                RESERVATION_ID_KEY to reservationId,
                LOCATION_ID_KEY to locationId,
                IS_HISTORY_ID_KEY to isHistory
            )
        }
    }
}
