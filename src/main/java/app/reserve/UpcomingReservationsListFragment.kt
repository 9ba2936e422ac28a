package app.reserve

import androidx.fragment.app.Fragment

/**
 * The page of all upcoming reservations that home's "view all" pushes. Its list is the
 * upcoming-reservations job's (UpcomingReservationsStateMachine); here it is only the page.
 */
class UpcomingReservationsListFragment : Fragment()
