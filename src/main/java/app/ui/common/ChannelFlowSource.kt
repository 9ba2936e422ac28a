/*
 * Exposes a receive channel as a flow of messages; because it uses receiveAsFlow, each element
 * reaches only one collector.
 */
package app.ui.common

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import logging.Tracer

class ChannelFlowSource<Message>(channel: ReceiveChannel<Message>) : MessageSource<Message> {
    init {
        Tracer.enter()
    }
    private val flow = channel.receiveAsFlow()
    override val messages: Flow<Message>
        get() = flow
}
