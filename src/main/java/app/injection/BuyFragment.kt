package app.injection

import androidx.fragment.app.Fragment

/** The buy screen. */
class BuyFragment : Fragment()
