/*
 * A function object that renders the given exception's toString as "ex=...".
 */
package app.util

class UnsupportedExceptionMessage(private val exception: UnsupportedOperationException) : () -> String {
    override fun invoke(): String {
        return "ex=$exception"
    }
}
