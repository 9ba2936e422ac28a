/*
 * Read side of a relay, exposing its messages as a Flow for collectors.
 */
package app.ui.common

import kotlinx.coroutines.flow.Flow

interface MessageSource<Message> {

    val messages: Flow<Message>
}
