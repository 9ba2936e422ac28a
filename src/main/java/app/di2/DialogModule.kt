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
    fun fragment(fragmentModule: CountryDialogFragment): Fragment {
        Tracer.trace()
        return fragmentModule
    }

    /** The same dialog receives the selection changes. */
    fun listener(fragmentModule: CountryDialogFragment): SelectionListener {
        Tracer.trace()
        return fragmentModule
    }
}
