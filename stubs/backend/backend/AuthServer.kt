// A stand-in for the studio's sign-in service (the OpenID Connect provider that tenant_authority
// names), for tests and local runs. Its authorization endpoint (o/authorize/) stands for the login
// page that the browser shows: it signs the customer in at once and redirects to the request's
// redirect_uri with a new code and the request's state. Its token endpoint (o/token/) exchanges a
// code that it issued, once, for the access token that the backend stand-in accepts (access_token
// in stubs/studio.json). It serves HTTPS, as AppAuth sends token requests over HTTPS only, with a
// self-signed certificate for localhost that the JDK's keytool makes at start; [sslContext] trusts it.
// Run: main(port), with the port that tenant_authority names (8443).
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.KeyStore
import java.util.UUID
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

class AuthServer(port: Int, dataFile: File = File("stubs/studio.json")) {

    private val accessToken = JsonParser.parseString(dataFile.readText()).asJsonObject["access_token"].asString
    private val codes = mutableSetOf<String>()

    val sslContext: SSLContext = selfSigned()
    private val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        .apply { httpsConfigurator = HttpsConfigurator(sslContext) }

    val port: Int get() = server.address.port

    fun start() {
        server.createContext("/o/authorize/") { exchange -> exchange.use { authorize(it) } }
        server.createContext("/o/token/") { exchange -> exchange.use { token(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun form(text: String?) = text.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    /** The customer signs in: back to the app's redirect_uri with a new code and the request's state. */
    private fun authorize(exchange: HttpExchange) {
        // Signs in at once and ignores client_id, response_type and code_challenge, which an
        // OpenID Connect provider checks.
        val query = form(exchange.requestURI.rawQuery)
        val code = UUID.randomUUID().toString()
        synchronized(codes) { codes.add(code) }
        val state = URLEncoder.encode(query["state"].orEmpty(), "UTF-8")
        exchange.responseHeaders.add("Location", "${query["redirect_uri"]}?code=$code&state=$state")
        exchange.sendResponseHeaders(302, -1)
    }

    /** A code issued here, used once, gets the access token; anything else is refused. */
    private fun token(exchange: HttpExchange) {
        val request = form(exchange.requestBody.readBytes().decodeToString())
        // Only the code is checked. A provider also compares redirect_uri and PKCE's
        // code_verifier.
        val issued = request["grant_type"] == "authorization_code" && synchronized(codes) { codes.remove(request["code"]) }
        // No id_token is returned, though an OpenID Connect token response carries one.
        val body = JsonObject().apply {
            if (issued) {
                addProperty("access_token", accessToken)
                addProperty("token_type", "Bearer")
                addProperty("expires_in", 3600)
            } else {
                addProperty("error", "invalid_grant")
            }
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (issued) 200 else 400, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** A key pair and self-signed certificate for localhost, made by keytool in a new key store. */
    private fun selfSigned(): SSLContext {
        val file = File.createTempFile("auth-server", ".p12").apply { delete(); deleteOnExit() }
        val keytool = File(System.getProperty("java.home"), "bin/keytool").path
        ProcessBuilder(
            keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost",
            "-ext", "san=dns:localhost,ip:127.0.0.1", "-validity", "365", "-storetype", "PKCS12",
            "-keystore", file.path, "-storepass", PASSWORD, "-keypass", PASSWORD
        ).inheritIO().start().waitFor()
        val store = KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, PASSWORD.toCharArray()) }
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }
        return SSLContext.getInstance("TLS").apply { init(keys.keyManagers, trust.trustManagers, null) }
    }

    private companion object {
        const val PASSWORD = "stand-in"
    }
}

fun main(args: Array<String>) {
    val server = AuthServer(args[0].toInt())
    server.start()
    println("Sign-in stand-in on https://localhost:${server.port}/")
}
