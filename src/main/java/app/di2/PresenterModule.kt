package app.di2

import androidx.fragment.app.Fragment
import logging.Tracer
import screen.Presenter
import screen.PresenterView

/** The module of the screen that presents itself. */
class PresenterModule {

    init {
        Tracer.log()
    }

    fun provideFragment(presenter: PresenterView): Fragment {
        Tracer.trace()
        // The PresenterView itself is the Fragment, so the Fragment and Presenter bindings are one
        // object.
        return presenter
    }

    /** The same screen is the presenter. */
    fun providePresenter(view: PresenterView): Presenter {
        Tracer.trace()
        return view
    }
}
