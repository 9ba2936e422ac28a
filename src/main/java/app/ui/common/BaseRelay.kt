/*
 * Abstract relay built around one channel with a write side and a read side. Messages given to
 * handle go to a LifecycleEventSender bound to the lifecycle and scope. The messages property
 * exposes that same channel as a Flow through ChannelFlowSource. Subclasses only choose the
 * message type and the channel.
 */
package app.ui.common

import androidx.lifecycle.Lifecycle
import com.caldano.gritty.ui.util.LifecycleEventSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseRelay<Message : Any>(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    channel: kotlinx.coroutines.channels.Channel<Message>,
    initialMessage: Message? = null
) : MessageSource<Message>, MessageHandler<Message> {

    private val flowHolder = ChannelFlowSource<Message>(
        channel
    )
    /**
     * Only the sender receives initialMessage; the flow side is built from the channel alone.
     */
    private val eventSender: LifecycleEventSender<Message> = LifecycleEventSender<Message>(
        lifecycle,
        coroutineScope,
        channel,
        initialMessage
    )

    override fun handle(message: Message) {
        eventSender.handle(message)
    }

    /**
     * Read through flowHolder on each access; the Flow is not stored here.
     */
    override val messages: Flow<Message>
        get() = flowHolder.messages
}
