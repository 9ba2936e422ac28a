/*
 * A function object that renders a key and a possibly null value as "key=..., value=...".
 */
package app.util

class KeyValueMessage(private val key: String, private val value: Any?) : () -> String {
    override fun invoke(): String {
        return "key=$key, value=$value"
    }
}
