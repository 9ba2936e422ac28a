package app.util

/**
 * The message that DateChangedReceiver sends when the device's date changes.
 * Holds no state or members.
 */
object DateChangeEvent
