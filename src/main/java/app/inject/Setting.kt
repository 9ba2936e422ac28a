package app.inject

/**
 * A setting that the user switches on or off; each kind of setting is its own subclass, with a
 * key that names it where it is stored.
 */
abstract class Setting(val key: String, var enabled: Boolean) {
    /**
     * Example: a subclass Wifi with key "w", currently on, prints Wifi(key=w, enabled=true).
     */
    override fun toString() = "${javaClass.simpleName}(key=$key, enabled=$enabled)"
}
