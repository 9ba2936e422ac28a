/*
 * Dialog for a geo check-in that offers cancel or try again. It hides the loading indicator when
 * its view is created. newInstance stores the coordinates, check-in distance and reservation id as
 * arguments, and the lazy properties read them back on first use. Try again passes those values to
 * GeoCheckInHelper.performCheckIn, together with the injected preferences and both event senders,
 * then closes the dialog. The view binding exists only between onCreateView and onDestroyView.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.lifecycle.AutoInjectable
import app.prefs.PreferenceStore
import app.ui.common.GeoCheckInEvent
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.Visibility
import app.util.withArgs
import com.caldano.st8.databinding.DialogGeoCheckInBinding
import javax.inject.Inject
import logging.Tracer

/**
 * Its fields are injected on attach because it is an AutoInjectable, so they are set before
 * onCreateView uses loadingEventSender.
 */
class GeoCheckInDialogFragment : DialogFragment(), AutoInjectable {
    @Inject
    lateinit var userSettings: PreferenceStore

    @Inject
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>

    @Inject
    lateinit var loadingEventSender: MessageHandler<Visibility>

    /**
     * Holds the binding only while the view exists; reading binding before onCreateView or after
     * onDestroyView throws a NullPointerException.
     */
    private var _binding: DialogGeoCheckInBinding? = null
    private val binding: DialogGeoCheckInBinding
        get() = _binding!!

    init {
        Tracer.construct()
    }

    /**
     * These keys must match the ones written in newInstance; values are read once, on first
     * access, and then cached.
     */
    private val latitude: Double by lazy { requireArguments().getDouble("ArgLatitude") }
    private val longitude: Double by lazy { requireArguments().getDouble("ArgLongitude") }
    /**
     * Bundle.getLong returns 0 when the key is absent, so this lazy value is never null even
     * though its type allows it.
     */
    private val geoCheckInDistance: Long? by lazy { requireArguments().getLong("ArgGeoCheckInDistance") }
    /**
     * Falls back to an empty string when no reservation id was stored.
     */
    private val reservationId: String by lazy { requireArguments().getString("ArgReservationId", "") }

    override fun onStart() {
        Tracer.trace()
        super.onStart()
        // A transparent window background leaves only the layout's own drawn shape visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already run, so the binding is set when the listeners are attached.
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.tryAgainButton.setOnClickListener(::onTryAgainClicked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Tracer.trace()
        // Hides the loading indicator as the dialog's view is built.
        loadingEventSender.handle(Visibility.HIDE)
        _binding = DialogGeoCheckInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        Tracer.trace()
        super.onDestroyView()
        // Drops the view reference, because the fragment can outlive its view.
        _binding = null
    }

    private fun onCancelClicked(view: View) {
        Tracer.click { "CLICK: cancelButton" }
        dismiss()
    }

    private fun onTryAgainClicked(view: View) {
        Tracer.click { "CLICK: tryAgainButton" + " - Try again - geoCheckInDistance=$geoCheckInDistance" }

        // The helper receives both senders, so it reports the check-in outcome and loading state
        // itself; this dialog does not wait for a result.
        GeoCheckInHelper.performCheckIn(
            requireContext(),
            userSettings,
            reservationId,
            latitude,
            longitude,
            geoCheckInDistance,
            geoCheckInEventSender,
            loadingEventSender,
        )

        // Closes right after starting the retry, whatever its result.
        dismiss()
    }

    companion object {
        /**
         * Nullable coordinates are stored as given; the lazy getters above read them back with
         * Bundle defaults.
         */
        fun newInstance(
            latitude: Double?,
            longitude: Double?,
            geoCheckInDistance: Long?,
            reservationId: String,
        ): GeoCheckInDialogFragment {
            Tracer.trace {
                "latitude = $latitude, longitude = $longitude, geoCheckInDistance = $geoCheckInDistance, reservationId = $reservationId"
            }
            return GeoCheckInDialogFragment().withArgs(
                "ArgLatitude" to latitude,
                "ArgLongitude" to longitude,
                "ArgGeoCheckInDistance" to geoCheckInDistance,
                "ArgReservationId" to reservationId,
            )
        }
    }
}
