/*
 * Shows the add-ons on sale for one reservation at one location. newInstance stores both ids in
 * the fragment's arguments, under keys that end in the class name.
 */
package addons

import androidx.fragment.app.Fragment
import app.util.withArgs
import logging.Tracer

/** The add-ons on sale for one reservation at one location. */
class AddOnsFragment : Fragment() {

    init {
        Tracer.created()
    }

    companion object {
        private const val RESERVATION_ID_KEY = "RESERVATION_ID_KEY+AddOnsFragment"
        private const val LOCATION_ID_KEY = "LOCATION_ID_KEY+AddOnsFragment"

        fun newInstance(reservationId: String, locationId: String): AddOnsFragment {
            Tracer.method { "reservationId=$reservationId, locationId=$locationId" }
            return AddOnsFragment().withArgs(
                RESERVATION_ID_KEY to reservationId,
                LOCATION_ID_KEY to locationId
            )
        }
    }
}
