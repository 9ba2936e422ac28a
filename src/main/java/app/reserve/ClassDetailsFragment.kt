package app.reserve

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.CustomerApi
import app.tenant.ClassRepository
import app.tenant.apiFlow
import app.theme.ThemePersistence
import app.ui.adapter.ComponentAdapter
import app.ui.common.SnackbarStyler
import app.ui.components.ComponentViewFactory
import app.ui.components.SpotComponent
import app.ui.components.StandardClassDetailsComponent
import app.util.ErrorMessageFactory
import base.BaseFragment
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReserveAction
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment
import com.caldano.st8.R
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Tracer

/**
 * The class's details page, the first page of the reserve flow, for the class id in its
 * arguments, booked for the member or for a guest: the class, the open spots of its layout to pick
 * from (PAS classes), and the button that reserves it (with the picked spot). A booking opens the confirmation in its place; a
 * refusal is shown, and the spots are loaded again, except for a full class, which ends the flow
 * with the error for the schedule to show.
 */
class ClassDetailsFragment : BaseFragment() {
    companion object {
        /** The argument (and the reserve flow's extra) that marks a booking for a guest. */
        const val IS_FOR_GUEST = "isForGuest"

        /**
         * classId is required later through !!, so it must be non-null here; isForGuest defaults
         * to a member booking.
         */
        fun newInstance(classId: String, isForGuest: Boolean = false) =
            ClassDetailsFragment().apply { arguments = Bundle().apply { putString("classId", classId); putBoolean(IS_FOR_GUEST, isForGuest) } }
    }

    @Inject
    lateinit var componentFactory: ComponentViewFactory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var classRepository: ClassRepository

    @Inject
    lateinit var customerApi: CustomerApi

    @Inject
    lateinit var themePersistence: ThemePersistence

    /**
     * Lazy with !!, so a fragment built without a classId fails on first use, not when it is
     * created.
     */
    private val classId by lazy { requireArguments().getString("classId")!! }
    private val isForGuest by lazy { requireArguments().getBoolean(IS_FOR_GUEST) }
    /**
     * Lazy so the adapter is built only after injection has set componentFactory.
     */
    private val adapter by lazy { ComponentAdapter(componentFactory) }
    private var scheduledClass: ScheduledClass? = null
    /**
     * Stays empty until a class loads; render treats an empty list as nothing to pick, which
     * leaves the reserve button enabled.
     */
    private var openSpots = emptyList<Spot>()
    private var chosenSpot: Spot? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_class_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        view.findViewById<View>(R.id.button_reserve).setOnClickListener {
            Tracer.logClick { "CLICK: reserve spot=${chosenSpot?.id}" }
            reserve()
        }
        // Every Init reloads the class and resets chosenSpot from the action.
        submit(ReserveAction.Init(classId, null, true))
    }

    fun submit(action: ReserveAction) {
        Tracer.trace { "action=$action" }
        when (action) {
            is ReserveAction.Init -> load(action.alreadySelectedUserSpot)
            is ReserveAction.SelectSpot -> {
                // A pick only redraws; nothing is sent until the reserve button is tapped.
                chosenSpot = action.spot
                render()
            }
            else -> Tracer.warn { "unexpected action: $action" }
        }
    }

    private fun load(spot: Spot?) {
        // Set before loading so that the render after success shows this Init's spot.
        chosenSpot = spot
        // Collected in the view's lifecycle scope, so collection stops with the view; each load
        // starts one more collector.
        classRepository.classDetails(classId).onEach { state ->
            showLoading(state is ApiState.Loading)
            when (state) {
                is ApiState.Success -> {
                    // The model is a pair: the class first, its open spots second.
                    scheduledClass = state.model.first
                    openSpots = state.model.second
                    render()
                }
                is ApiState.Error -> showMessage(ErrorMessageFactory.create(state.throwable))
                is ApiState.Loading -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** The class, the picked spot with its map key, and the open spots where they are laid out. */
    private fun render() {
        // Nothing is drawn until a class has loaded.
        val scheduledClass = scheduledClass ?: return
        val view = requireView()
        // Only PAS classes lay out spots to pick; other formats reserve without one.
        val hasLayout = scheduledClass.classEntity.layoutFormat == LayoutFormat.PAS
        val spot = chosenSpot
        adapter.submitList(
            listOfNotNull(
                StandardClassDetailsComponent(scheduledClass),
                spot?.let {
                    SpotComponent(
                        "spot", it.name, it.description, getString(R.string.spot),
                        if (isForGuest) SpotComponent.Companion.SpotType.GUEST else SpotComponent.Companion.SpotType.USER,
                        enableViewMap = true, classId = classId, spot = it
                    )
                }
            )
        )
        // The prompt shows only for a PAS layout with at least one open spot.
        view.findViewById<View>(R.id.text_choose_spot).visibility = if (hasLayout && openSpots.isNotEmpty()) View.VISIBLE else View.GONE
        val grid = view.findViewById<GridLayout>(R.id.grid_spots)
        // Cleared first because render runs on every load and pick; without it, buttons would pile
        // up in the grid.
        grid.removeAllViews()
        if (hasLayout) openSpots.forEach { open ->
            val button = Button(requireContext()).apply {
                text = open.name
                // The picked spot's button is tinted with the theme's primary colour.
                if (open == spot) backgroundTintList = ColorStateList.valueOf(themePersistence.primaryColor)
                setOnClickListener { submit(ReserveAction.SelectSpot(classId, open, isForGuest, quickReserve = false)) }
            }
            // yPosition picks the grid row and xPosition the column.
            grid.addView(button, GridLayout.LayoutParams(GridLayout.spec(open.yPosition), GridLayout.spec(open.xPosition)))
        }
        // A class laid out with open spots is reserved with one of them.
        view.findViewById<View>(R.id.button_reserve).isEnabled = !hasLayout || openSpots.isEmpty() || spot != null
    }

    /** Books the class, on the picked spot if there is one; a guest's booking is marked as not the member's. */
    private fun reserve() {
        // A guest on a picked spot sends scheduled_class, spot and is_booked_for_me="false"; a
        // member with no spot sends only scheduled_class.
        val booking = mapOf("scheduled_class" to classId) +
            listOfNotNull(chosenSpot?.let { "spot" to it.id }, ("is_booked_for_me" to "false").takeIf { isForGuest })
        apiFlow { customerApi.reserve(booking) }.onEach { state ->
            showLoading(state is ApiState.Loading)
            when (state) {
                is ApiState.Success -> {
                    // The back stack is cleared first, so back from the confirmation does not
                    // return to this class's page.
                    navigator.clearBackStack()
                    navigator.push(ReserveConfirmationFragment.newInstance(state.model))
                }
                is ApiState.Error -> refused(ErrorMessageFactory.create(state.throwable))
                is ApiState.Loading -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** A full class goes back to the screen that opened the flow, which says so; other refusals show here. */
    private fun refused(message: String) {
        Tracer.trace { "message=$message" }
        // Matched on the exact text, so any change to that message sends a full class down the
        // other branch.
        if (message == "There are no open spots available.") {
            // The opening screen gets RESULT_OK with the message under this extra key to show.
            navigator.setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_SINGLE_STEP_BUYING_BOOKING_NO_OPEN_SPOTS_ERROR", message))
            navigator.navigateBack()
        } else {
            showMessage(message)
            // Other refusals show their message, then reload the class and its open spots.
            submit(ReserveAction.Init(classId, null, true))
        }
    }

    private fun showLoading(loading: Boolean) {
        requireView().findViewById<View>(R.id.loading_view).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * The snackbar is anchored to layout_class_details.
     */
    private fun showMessage(message: String) = SnackbarStyler.show(requireView().findViewById(R.id.layout_class_details), message)
}
