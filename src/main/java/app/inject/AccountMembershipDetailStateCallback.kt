package app.inject

/** What the membership detail's state is shown through; AccountMembershipDetailFragment is the one implementation. */
interface AccountMembershipDetailStateCallback
