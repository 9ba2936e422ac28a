package app.inject

import androidx.fragment.app.Fragment

/** The personal information screen. */
class PersonalInformationFragment : Fragment(), PersonalInformationView
