// A stand-in for the Sentry server that receives the app's crash reports, for tests and local runs.
// The Sentry SDK (through app.util.SentryReporter) sends each report to the sentry_dsn setting's
// project, http://<key>@localhost:<port>/<project>, as a gzipped envelope posted to
// /api/<project>/envelope/: a header line, then for each item a header line with its type and
// length and that many bytes of payload. The recorder keeps the payload of every "event" item that
// arrives, in order, and answers 200 as Sentry does for an accepted envelope.
// Run: main(port), with the port that sentry_dsn names (8082).
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.zip.GZIPInputStream

class CrashRecorder(port: Int) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val received = mutableListOf<JsonObject>()

    val port: Int get() = server.address.port

    /** Every event received so far, oldest first. */
    val events: List<JsonObject> get() = synchronized(received) { received.toList() }

    fun start() {
        // No sentry_key is checked here, unlike Sentry, which refuses a report without a valid
        // key.
        server.createContext("/api/") { exchange ->
            exchange.use {
                val gzipped = it.requestHeaders.getFirst("Content-Encoding") == "gzip"
                val body = (if (gzipped) GZIPInputStream(it.requestBody) else it.requestBody).readBytes()
                // Reports posted to /api/<project>/store/, which Sentry also accepts, get 404
                // here.
                val envelope = it.requestMethod == "POST" && it.requestURI.path.endsWith("/envelope/")
                if (envelope) synchronized(received) { received += events(body) }
                it.sendResponseHeaders(if (envelope) 200 else 404, -1)
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** The event payloads of an envelope; a header without a length runs to the end of its line. */
    private fun events(body: ByteArray): List<JsonObject> {
        val events = mutableListOf<JsonObject>()
        var at = line(body, 0).second
        while (at < body.size) {
            val (header, next) = line(body, at)
            if (header.isBlank()) { at = next; continue }
            val item = JsonParser.parseString(header).asJsonObject
            val end = item["length"]?.asInt?.let { next + it } ?: line(body, next).second - 1
            if (item["type"].asString == "event") events += JsonParser.parseString(String(body, next, end - next)).asJsonObject
            at = end + 1
        }
        return events
    }

    /** The text from [start] to the next newline, and where the line after it starts. */
    private fun line(body: ByteArray, start: Int): Pair<String, Int> {
        val end = (start until body.size).firstOrNull { body[it] == '\n'.code.toByte() } ?: body.size
        return String(body, start, end - start) to end + 1
    }
}

fun main(args: Array<String>) {
    val recorder = CrashRecorder(args[0].toInt())
    recorder.start()
    println("Crash report recorder on http://localhost:${recorder.port}/")
}
