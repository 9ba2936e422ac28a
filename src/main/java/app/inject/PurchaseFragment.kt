package app.inject

import androidx.fragment.app.Fragment
import screens.CheckoutArgs

/** The purchase screen; it is also the state callback that its view model gets. */
class PurchaseFragment : Fragment(), PurchaseStateCallback, CheckoutArgs
