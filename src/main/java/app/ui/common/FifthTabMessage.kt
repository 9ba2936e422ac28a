package app.ui.common

import logging.Tracer.trace

/**
 * A message asking to show the fifth tab.
 *
 * @property message The message to display to the user.
 * @property redirectUrl The URL to redirect to.
 */
data class FifthTabMessage(
    override val message: String,
    val redirectUrl: String
) : NamedBase(message) {

    init {
        trace()
    }

    /**
     * Prints under the name ShowFifthTab rather than the class name, so logs show the intent.
     */
    override fun toString() =
        "ShowFifthTab(message=$message, redirectUrl=$redirectUrl)"
}
