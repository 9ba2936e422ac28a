/*
 * A function object that renders the given CommitMode's name after a fixed SharedPreference label.
 */
package app.util

class SharedPreferenceMessage(private val preference: CommitMode) : () -> String {
    override fun invoke(): String {
        return "SharedPreference -> ${preference.name}"
    }
}
