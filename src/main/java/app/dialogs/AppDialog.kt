package app.dialogs

import androidx.fragment.app.DialogFragment

/** A dialog of the app that is injected on its own. */
class AppDialog : DialogFragment()
