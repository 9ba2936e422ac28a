/*
 * Shows a location-permission prompt whose inputs come only from the arguments that newInstance
 * stores: a reservation id and optional latitude, longitude and distance. The grant button
 * forwards all four, read lazily from those arguments, as a LocationRequestPermission event
 * through geoCheckInEventSender and dismisses. The decline button and a cancel from outside each
 * record an analytics event and dismiss, without sending any event. The binding exists only
 * between onCreateView and onDestroyView, which is when the click handlers can run.
 */
package account.profile.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import analytics.AnalyticsEvent
import app.ui.common.GeoCheckInEvent
import app.ui.common.MessageHandler
import app.ui.common.setDebouncedClickListener
import com.caldano.st8.databinding.GeoCheckInPermissionBinding
import app.lifecycle.AutoInjectable
import logging.Tracer.trace
import logging.Tracer.traceClick
import logging.Tracer.traceEvent
import logging.Tracer.traceInit
import app.util.MixpanelApiWrapper
import app.util.withArgs

/**
 * Asks the user for location access to check in to a reservation.
 */
class GeoCheckInPermissionDialog : DialogFragment(), AutoInjectable {

    /**
     * Lateinit, so reading either field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var geoCheckInEventSender: MessageHandler<GeoCheckInEvent>
    lateinit var mixpanelAPIWrapper: MixpanelApiWrapper

    private var _binding: GeoCheckInPermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * The nullable cast turns a missing key into null instead of throwing, and lazy caches the
     * first read for the fragment's lifetime.
     */
    private val latitude: Double? by lazy {
        requireArguments().get(ARG_LATITUDE) as Double?
    }
    private val longitude: Double? by lazy {
        requireArguments().get(ARG_LONGITUDE) as Double?
    }
    /**
     * Null when newInstance was given none, as the coordinates are.
     */
    private val geoCheckInDistance: Long? by lazy {
        requireArguments().get(ARG_GEOCHECKIN_DISTANCE) as Long?
    }
    private val reservationId: String by lazy {
        // Falls back to the empty string when the key is absent.
        requireArguments().getString(ARG_RESERVATION_ID, "")
    }

    init {
        traceInit()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Fires when the user presses away from the dialog, not when either button dismisses it.
        dialog?.setOnCancelListener {
            traceClick { "CLICK: outside location dialog window" }
            mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_EXIT_PROMPT)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.grantAccessButton) {
            setDebouncedClickListener {
                traceEvent { "CLICK: grantAccessButton" }
                // This is usually the first read of the lazy argument fields, so requireArguments
                // throws here if the dialog was built without newInstance.
                geoCheckInEventSender.handle(GeoCheckInEvent.LocationRequestPermission(latitude, longitude, geoCheckInDistance, reservationId))
                dismiss()
            }
        }

        with(binding.noButton) {
            setDebouncedClickListener {
                traceClick { "CLICK: noButton" }
                // Only the grant path notifies the event handler, so a decline is visible just in
                // analytics.
                mixpanelAPIWrapper.trackEvent(AnalyticsEvent.LOCATION_DENIED)
                dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        trace()

        _binding = GeoCheckInPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        trace()
        super.onDestroyView()
        // Cleared after super.onDestroyView so the fragment does not hold the old views; any later
        // binding access throws.
        _binding = null
    }
    companion object {

        private const val ARG_RESERVATION_ID = "ArgReservationId"
        private const val ARG_LATITUDE = "ArgLatitude"
        private const val ARG_LONGITUDE = "ArgLongitude"
        private const val ARG_GEOCHECKIN_DISTANCE = "ArgGeoCheckInDistance"

        /**
         * The keys match the lazy readers above, so changing one constant changes both sides
         * together.
         */
        fun newInstance(
            reservationId: String,
            latitude: Double?,
            longitude: Double?,
            geoCheckInDistance: Long?
        ): GeoCheckInPermissionDialog {
            trace { "reservationId->$reservationId, geoCheckInDistance=$geoCheckInDistance" }
            // Latitude, longitude and distance may be null here; the lazy readers above keep null.
            return GeoCheckInPermissionDialog().withArgs(
                ARG_RESERVATION_ID to reservationId,
                ARG_LATITUDE to latitude,
                ARG_LONGITUDE to longitude,
                ARG_GEOCHECKIN_DISTANCE to geoCheckInDistance
            )
        }
    }
}
