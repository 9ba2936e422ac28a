/*
 * Fixed log text naming the home state for advertisement initialization.
 */
package app.home.state

internal object InitAdvertisementStateLog : () -> String {
    override fun invoke(): String = "HomeState.InitAdvertisement"
}
