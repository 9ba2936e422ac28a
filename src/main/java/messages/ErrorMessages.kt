package messages

import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import logging.Tracer

/**
 * The app's error texts for the user, in the device's language.
 */
object ErrorMessages {

    init {
        Tracer.traceInit()
    }

    /**
     * Looked up in the application's resources on every call; nothing is cached here.
     */
    fun genericError(): String {
        Tracer.trace()
        return GrittyApplication.instance.resources.getString(R.string.ex_an_unexpected_error_has_occurred)
    }
}
