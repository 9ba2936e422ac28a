package app.inject

import androidx.fragment.app.Fragment
import logging.Tracer

/** A screen of content, which is its own ContentWrapper. */
class ContentScreen : Fragment(), ContentWrapper {

    /**
     * Runs once for each new instance of the screen.
     */
    init {
        Tracer.created()
    }
}
