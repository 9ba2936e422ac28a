package app.di2

import account.profile.dialog.CountryDialogFragment
import account.profile.dialog.SelectionListener
import androidx.fragment.app.Fragment
import logging.Tracer

class DialogModule {

    init {
        Tracer.log()
    }

    /** The dialog is the screen's fragment. */
    fun fragment(countryDialogFragment: CountryDialogFragment): Fragment {
        Tracer.trace()
        // No cast, so CountryDialogFragment must stay both a Fragment and a SelectionListener for
        // this to compile.
        return countryDialogFragment
    }

    /** The same dialog receives the selection changes. */
    fun listener(countryDialogFragment: CountryDialogFragment): SelectionListener {
        Tracer.trace()
        return countryDialogFragment
    }
}
