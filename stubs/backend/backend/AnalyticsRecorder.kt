// A stand-in for the Mixpanel analytics server, for tests and local runs. The app's Mixpanel SDK
// (through app.util.MixpanelApiWrapper and analytics.EventAnalytics) posts its batches here when
// the mixpanel_server_url setting names this server: form-encoded bodies whose "data" field is a
// JSON array of events (/track/), profile updates (/engage/) or group updates (/groups/). The
// recorder keeps every record it receives, in order, with the endpoint it came to, and answers
// "1" as Mixpanel does for an accepted batch.
// Run: main(port), with the port that mixpanel_server_url names (8081); tests start it in-process
// on port 0 (a free port) and read [port].
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class AnalyticsRecorder(port: Int) {

    /** One record of a batch: the endpoint it came to ("track", "engage" or "groups") and the record. */
    data class Record(val endpoint: String, val body: JsonObject)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val received = mutableListOf<Record>()

    val port: Int get() = server.address.port

    /** Every record received so far, oldest first. */
    val records: List<Record> get() = synchronized(received) { received.toList() }

    /** The names of the events received so far, oldest first. */
    val events: List<String> get() = records.filter { it.endpoint == "track" }.map { it.body["event"].asString }

    fun start() {
        server.createContext("/") { exchange ->
            exchange.use {
                val endpoint = it.requestURI.path.trim('/')
                val form = it.requestBody.readBytes().toString(Charsets.UTF_8).split("&")
                    .associate { pair -> pair.substringBefore("=") to URLDecoder.decode(pair.substringAfter("="), "UTF-8") }
                val batch = form["data"]?.let { data -> JsonParser.parseString(data).asJsonArray }
                val status = if (it.requestMethod == "POST" && endpoint in ENDPOINTS && batch != null) 200 else 400
                if (status == 200) synchronized(received) { batch!!.forEach { r -> received += Record(endpoint, r.asJsonObject) } }
                val answer = (if (status == 200) "1" else "0").toByteArray()
                it.sendResponseHeaders(status, answer.size.toLong())
                it.responseBody.write(answer)
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private companion object {
        val ENDPOINTS = setOf("track", "engage", "groups")
    }
}

fun main(args: Array<String>) {
    val recorder = AnalyticsRecorder(args[0].toInt())
    recorder.start()
    println("Analytics recorder on http://localhost:${recorder.port}/")
}
