package app.util

/**
 * Holds no state or members.
 */
object SingletonHolder
