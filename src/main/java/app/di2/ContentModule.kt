/*
 * Binds one ContentScreen under two types: contentFragment returns it as a Fragment and
 * contentWrapper as a ContentWrapper, each returning the argument unchanged after logging a trace.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.inject.ContentScreen
import app.inject.ContentWrapper
import logging.Tracer

class ContentModule {

    init {
        Tracer.log()
    }

    fun contentFragment(screen: ContentScreen): Fragment {
        Tracer.trace()
        return screen
    }

    /** The screen itself wraps its content. */
    fun contentWrapper(wrapper: ContentScreen): ContentWrapper {
        Tracer.trace()
        return wrapper
    }
}
