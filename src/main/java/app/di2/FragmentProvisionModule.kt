package app.di2

import agreement.AgreementArgs
import androidx.fragment.app.Fragment
import domain.AgreementPresenter
import logging.Tracer

class FragmentProvisionModule {

    init {
        Tracer.log()
    }

    /** Only the signing fragment is an AgreementArgs. */
    fun provideFragment(arg: AgreementArgs): Fragment {
        Tracer.trace()
        // Unchecked cast: an AgreementArgs that is not a Fragment throws ClassCastException here.
        return arg as Fragment
    }

    /** The signing fragment itself receives the states of its presenter. */
    fun providePresenter(arg: AgreementArgs): AgreementPresenter {
        Tracer.trace()
        return arg
    }
}
