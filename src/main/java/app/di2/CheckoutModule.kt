package app.di2

import logging.Tracer
import screens.CheckoutArgs
import screens.CheckoutScreen

class CheckoutModule {

    init {
        Tracer.log()
    }

    /** The checkout fragment itself is the screen that its view model calls back. */
    fun provideCheckoutScreen(arg: CheckoutArgs): CheckoutScreen {
        Tracer.trace()
        // Compiles only while CheckoutArgs is a CheckoutScreen; the argument itself is returned.
        return arg
    }
}
