/*
 * Forwards messages into a channel for as long as a lifecycle lasts. Construction registers the
 * sender as an observer, onCreate sends the optional initial message, handle pushes each message
 * from its own coroutine, and onDestroy closes the channel.
 */
package com.caldano.gritty.ui.util

import app.ui.common.MessageHandler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Tracer

/**
 * Sends messages passed to [handle] to [channel] from [coroutineScope]
 */
class LifecycleEventSender<Message>(
    lifecycle: Lifecycle,
    private val coroutineScope: CoroutineScope,
    private val channel: Channel<Message>,
    val initialMessage: Message?,
) : MessageHandler<Message>, LifecycleObserver, DefaultLifecycleObserver {

    override fun handle(message: Message) {
        Tracer.quickVerbose { "message=$message" }

        if (!channel.isClosedForSend) {
            // A new coroutine per message lets a suspending send wait there instead of blocking
            // the caller.
            coroutineScope.launch {
                channel.send(message)
            }
        } else {
            Tracer.quickWarn { "Channel is closed. Cannot send message: $message" }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        Tracer.quickVerbose()

        // A null initial message means nothing is sent on create.
        initialMessage?.also {
            handle(it)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        Tracer.quickVerbose()
        // After closing, later handle calls only log a warning.
        channel.close()
    }

    /**
     * addObserver can replay missed events at once, so onCreate may run here; the constructor
     * properties are already set by then.
     */
    init {
        Tracer.quickCreate()
        // Ensure clean up via a lifecycle
        lifecycle.addObserver(this)
    }
}
