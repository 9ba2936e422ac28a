package app.util

import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.api.models.FormException
import com.caldano.st8.R
import logging.Tracer
import java.io.IOException

/**
 * Turns error keys and failures into texts for the user, in the device's language. A key is the
 * name of a string resource ("ex_…"); a failure gives its form's first error, the text of the key
 * it carries as its message, the default message for a failed connection, or else the
 * unexpected-error message.
 */
object ErrorMessageFactory {

    init {
        Tracer.traceInit()
    }

    private val resources get() = GrittyApplication.instance.resources

    /** The text of the string resource named [key], or [key] itself when there is none. */
    fun create(key: String): String {
        // getIdentifier returns 0 when the app's package has no string of that name.
        val id = resources.getIdentifier(key, "string", GrittyApplication.instance.packageName)
        Tracer.trace { "key=$key, found=${id != 0}" }
        return if (id != 0) resources.getString(id) else key
    }

    fun create(throwable: Throwable): String {
        Tracer.trace { "throwable=$throwable" }
        return when {
            // Order matters: a form error comes first, and a message starting with "ex_" wins over
            // the IOException fallback, so a failed connection that carries a key shows that key's
            // text.
            throwable is FormException -> fromFormException(throwable, resources.getString(R.string.ex_default_error_message))
            throwable.message?.startsWith("ex_") == true -> create(throwable.message!!)
            throwable is IOException -> resources.getString(R.string.ex_default_error_message)
            else -> resources.getString(R.string.ex_an_unexpected_error_has_occurred)
        }
    }

    /**
     * These four names all return create(throwable).
     */
    fun createMessage(throwable: Throwable): String = create(throwable)

    fun createErrorMessage(throwable: Throwable): String = create(throwable)

    fun errorMessage(throwable: Throwable): String = create(throwable)

    fun fromThrowable(throwable: Throwable): String = create(throwable)

    /** The form's first general error, or [defaultMessage] when it has none. */
    fun fromFormException(formException: FormException, defaultMessage: String): String =
        formException.formErrors.non_field_errors.firstOrNull() ?: defaultMessage
}
