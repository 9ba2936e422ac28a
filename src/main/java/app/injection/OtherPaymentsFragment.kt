package app.injection

import androidx.fragment.app.Fragment

/** The other-payments screen; its mode comes in the arguments, null when none was given. */
class OtherPaymentsFragment : Fragment() {

    /**
     * Read on every access; a missing bundle, a missing key or a value of another type all give
     * null.
     */
    val otherPaymentsMode: OtherPaymentsMode?
        @Suppress("DEPRECATION")
        get() = arguments?.getSerializable(ARG_MODE) as? OtherPaymentsMode

    companion object {
        const val ARG_MODE = "other_payments_mode"
    }
}
