package app.profile

import androidx.fragment.app.Fragment
import profile.ProfileView

/** The profile screen. */
class ProfileFragment : Fragment(), ProfileView
