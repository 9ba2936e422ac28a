/*
 * Matches URL hosts against a lowercased list. For example, "*" matches any host, while
 * "example.com" matches "example.com" and "api.example.com" but not "badexample.com".
 */
package app.net

import okhttp3.HttpUrl
import java.util.Locale

class HostAllowlist(
    hosts: List<String>,
) {
    private var hosts: List<String> = hosts.map { it.lowercase(Locale.US) }

    fun addHosts(hosts: List<String>) {
        // Builds a new list rather than changing the old one in place. Duplicates are kept, and
        // added hosts are lowercased the same way as in the constructor.
        this.hosts = this.hosts + hosts.map { it.lowercase(Locale.US) }
    }

    fun isEmpty() = hosts.isEmpty()

    fun matches(url: HttpUrl): Boolean {
        val host = url.host
        return hosts.any {
            it == "*" || host == it || host.endsWith(".$it")
        }
    }
}
