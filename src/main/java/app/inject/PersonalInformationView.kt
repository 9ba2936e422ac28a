package app.inject

/** The personal information screen as its logic sees it; PersonalInformationFragment is the one implementation. */
interface PersonalInformationView
