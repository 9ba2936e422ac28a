/*
 * A dialog fragment that shows a check-in success summary as a list of components built from a
 * spot and add-on text. When the view is created, it attaches the adapter, starts the injected
 * state machine with the reservation id from its arguments, and wires the okay button. Each
 * assignment to `state` launches a coroutine that waits for the STARTED lifecycle state. That
 * coroutine then shows loading, renders the list, or reports an error and dismisses. The binding
 * is usable only between `onCreateView` and `onDestroyView`.
 */
package app.dialogs

import app.ui.adapter.Component
import app.ui.adapter.ComponentAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.caldano.gritty.repository.models.Spot
import com.caldano.st8.R
import app.ui.common.GeoCheckInEvent
import app.ui.common.Dismissed
import app.ui.common.MessageHandler
import app.ui.common.InitWithData
import app.ui.common.LogBootstrap
import app.ui.common.StateRenderer
import app.ui.common.Visibility
import app.ui.common.style
import app.ui.components.ComponentViewFactory
import app.ui.components.SpotComponent
import com.caldano.st8.databinding.FragmentGeoCheckInSuccessBinding
import app.lifecycle.AutoInjectable
import app.util.withArgs
import javax.inject.Inject
import kotlin.properties.Delegates
import logging.Tracer.d
import logging.Tracer.t
import logging.Tracer.v
import logging.Tracer.w
import app.ui.spacing.DividerRow
import app.ui.spacing.SpacerRow
import app.ui.rows.ColorSpec
import text.TextItem

/**
 * Displays the Geo Check-in success content
 */
class GeoCheckInSuccessDialogFragment : DialogFragment(), AutoInjectable, StateRenderer<ComponentState> {

    @Inject
    lateinit var stateMachine: CheckInStateMachine

    private var _binding: FragmentGeoCheckInSuccessBinding? = null
    /**
     * Throws if read before `onCreateView` or after `onDestroyView`, because `_binding` is null
     * outside that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    /**
     * Lazy, so `componentFactory` is already injected when the adapter is first built in
     * `onViewCreated`.
     */
    private val componentAdapter: ComponentAdapter by lazy {
        ComponentAdapter(componentFactory)
    }

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    /**
     * A missing argument becomes an empty string rather than null. The value is passed to the
     * state machine and to `SpotComponent`.
     */
    private val reservationId: String by lazy {
        requireArguments().getString("ArgReservationId").orEmpty()
    }

    private val reservationStatus: String by lazy {
        requireArguments().getString("ArgReservationStatus").orEmpty()
    }

    /**
     * The observer runs after every assignment, even one that repeats the current value. It does
     * not run for this initial `Dismissed` value. Work is deferred with `launchWhenStarted`, so an
     * assignment made while the fragment is below STARTED renders only once it starts.
     */
    override var state: ComponentState by Delegates.observable(ComponentState.ViewState(Dismissed)) { _, _, currentState ->
        d()
        // launched through the lifecycle scope's own launcher
        lifecycleScope.launchWhenStarted {
            when (currentState) {
                is ComponentState.ViewState -> {
                    when (currentState.viewState) {
                        // Both of these view states show the loading indicator. Any other view
                        // state is only logged as a warning.
                        Dismissed, LogBootstrap -> {
                            v { "CheckInState.ViewState.${currentState.viewState}" }
                            loadingEventSender.handle(Visibility.SHOW)
                        }
                        else -> {
                            w { "unexpected currentState.viewState=${currentState.viewState}" }
                        }
                    }
                }
                is ComponentState.BuildComponents -> {
                    v { "CheckInState.BuildComponents" }
                    loadingEventSender.handle(Visibility.HIDE)
                    binding.okayButton.isVisible = true
                    // Replaces the whole list with the freshly built items, while the loading
                    // indicator is hidden and the okay button shown just above.
                    componentAdapter.submitList(buildItems(currentState.spot, currentState.addOnsText))
                }
                is ComponentState.ErrorState -> {
                    v { "CheckInState.Error: ${currentState.msg}" }
                    // The message is handled before `dismiss()`, because `showMessage` anchors on
                    // the parent fragment's view rather than on this dialog.
                    showMessage(currentState.msg)
                    dismiss()
                }
            }
        }
    }

    init {
        t()
    }

    companion object {
        /**
         * Base spacing in dp for spacers and top margins; spot padding uses twice this, 16 dp.
         */
        private const val SPACING = 8

        /**
         * [GeoCheckInSuccessDialogFragment] factory method
         */
        fun newInstance(reservationId: String, reservationStatus: String): GeoCheckInSuccessDialogFragment {
            d { "reservationId = $reservationId, reservationStatus=$reservationStatus" }
            // These keys must match the ones read by the `reservationId` and `reservationStatus`
            // lazy properties.
            return GeoCheckInSuccessDialogFragment().withArgs(
                "ArgReservationId" to reservationId,
                "ArgReservationStatus" to reservationStatus
            )
        }
    }

    /**
     * The header, sub header, spacer and divider are always added, giving four items. The optional
     * sections follow in order. For example, a null spot with empty text yields 4 items. A spot
     * with non-empty text yields 4 + 1 + 2 + 2 = 9 items.
     */
    private fun buildItems(spot: Spot?, addOnText: String): List<Component> {
        d { "spot=$spot, addOnText=$addOnText" }
        return mutableListOf<Component>().apply {
            // 0 - Header Text Item
            add(
                TextItem(
                    itemId = "Header",
                    text = getString(R.string.check_in_success_title),
                    horizontalMarginDp = 16,
                    color = ColorSpec.Resource(android.R.color.white),
                    textStyle = R.style.Header4
                )
            )
            // 1 - Sub Header Text Item
            add(
                TextItem(
                    itemId = "Sub Header",
                    text = getString(R.string.check_in_success_subtitle),
                    marginTopDp = SPACING,
                    horizontalMarginDp = 16,
                    color = ColorSpec.Resource(android.R.color.white),
                    textStyle = R.style.Body2
                )
            )
            // 2 - Spacer
            add(
                SpacerRow(
                    id = "Top Item Divider Space",
                    heightInDp = SPACING
                )
            )
            // 3 - Divider Row
            add(
                DividerRow(
                    id = "Item Divider",
                    leftIndentationDp = 16,
                    rightIndentationDp = 16
                )
            )
            // 4 - Spacer
            if (spot != null || addOnText.isNotEmpty()) {
                // This spacer is added only when a spot card or add-on text will follow the
                // divider. Otherwise the list ends at the divider.
                add(
                    SpacerRow(
                        id = "Bottom Item Divider Space",
                        heightInDp = SPACING
                    )
                )
            }
            // 5 - Spot Component
            spot?.let {
                // A non-null spot adds a card and a trailing spacer. The card carries the
                // reservation values read from the arguments.
                v { "add SpotComponent reservationStatus=$reservationStatus, reservationId=$reservationId" }
                add(
                    SpotComponent(
                        id = spot.id,
                        name = spot.name,
                        description = spot.description,
                        cardType = getString(R.string.spot),
                        spotType = SpotComponent.Card.SpotType.USER,
                        reservationStatus = reservationStatus,
                        reservationId = reservationId,
                        paddingDp = SPACING * 2
                    )
                )

                // 6 - Spot Component - Bottom spacer
                add(
                    SpacerRow(
                        id = "Spot Component spacer",
                        heightInDp = SPACING
                    )
                )
            }
            // 7 - AddOn Header Text Item
            if (addOnText.isNotEmpty()) {
                // Empty add-on text skips both the add-on header and the body.
                add(
                    TextItem(
                        itemId = "Add ons header",
                        text = getString(R.string.check_in_add_on_title),
                        marginTopDp = SPACING,
                        horizontalMarginDp = 16,
                        color = ColorSpec.Resource(android.R.color.white),
                        textStyle = R.style.Subtitle3
                    )
                )
                // 8 - AddOn Body Text Item
                add(
                    TextItem(
                        itemId = "Add ons body",
                        text = addOnText,
                        horizontalMarginDp = 16,
                        color = ColorSpec.Resource(android.R.color.white),
                        textStyle = R.style.Body2
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        d()
        // `attachToParent` is false, so the root is returned and the fragment manager attaches it.
        _binding = FragmentGeoCheckInSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        d()
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before the state machine starts, so a `BuildComponents` state
        // has a list to fill. This runs again each time the view is recreated.
        binding.recyclerView.adapter = componentAdapter
        stateMachine.start(InitWithData(id = reservationId))
        binding.okayButton.setOnClickListener { onOkayClicked(it) }
    }

    private fun onOkayClicked(view: View) {
        v { "Click: okayButton" }
        // The dismissal event is sent before the dialog closes, so listeners hear of it even
        // though the dialog goes away.
        geoCheckInEventSender.handle(GeoCheckInEvent.Dismissed)
        dismiss()
    }

    private fun showMessage(message: String) {
        d { "message=$message" }
        // Builds a long-duration Snackbar on the parent fragment's view and applies `style()`.
        // Nothing is built when there is no parent fragment or its view is null.
        this.parentFragment?.view?.let {
            Snackbar.make(it, message, Snackbar.LENGTH_LONG).apply {
                style()
            }
        }
    }

    override fun onStart() {
        d()
        super.onStart()
        // Done in `onStart`, when the dialog window exists. The transparent background lets the
        // layout's own background show instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        d()
        super.onDestroyView()
        // Dropping the binding avoids holding the destroyed view. Later reads of `binding` throw.
        _binding = null
    }

}
