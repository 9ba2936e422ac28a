package app.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app runs on, injected so they can be replaced.
 */
class DispatcherProvider {
    val main: CoroutineDispatcher = Dispatchers.Main

    val io: CoroutineDispatcher = Dispatchers.IO

    /**
     * ioDispatcher, io and io() all return the same dispatcher, as do main and main().
     */
    val ioDispatcher: CoroutineDispatcher
        get() = io

    fun main(): CoroutineDispatcher = main

    fun io(): CoroutineDispatcher = io

    /** For CPU-bound work off the main thread. */
    fun background(): CoroutineDispatcher = Dispatchers.Default
}
