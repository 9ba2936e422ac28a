package app.inject

import androidx.fragment.app.Fragment

/** The membership detail screen; it is also the state callback that its view model gets. */
class AccountMembershipDetailFragment : Fragment(), AccountMembershipDetailStateCallback
