/*
 * Logs a YIR entry being added to the queue, including the URL it carries.
 */
package app.home.state

internal class YirQueueLog(private val url: String) : () -> String {
    override fun invoke() = "Adding YIR with url=$url to Queue"
}
