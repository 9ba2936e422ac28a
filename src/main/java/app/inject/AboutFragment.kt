package app.inject

import androidx.fragment.app.Fragment

/** The about screen; it is also the state callback that AboutModule hands out. */
class AboutFragment : Fragment(), AboutStateCallback, SessionConfig
