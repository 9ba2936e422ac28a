package com.caldano.gritty.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.ui.common.BaseRelay
import app.util.DateChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import logging.Tracer

/**
 * Sends a message each time the device's date changes (at midnight, or when the user sets the
 * date, time or time zone), from its creation until the lifecycle is destroyed.
 */
class DateChangedReceiver(
    lifecycle: Lifecycle,
    coroutineScope: CoroutineScope,
    private val context: Context,
    channel: Channel<DateChangeEvent>,
    intentFilter: IntentFilter,
) : BaseRelay<DateChangeEvent>(lifecycle, coroutineScope, channel) {

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Tracer.trace { "action=${intent.action}" }
            // All three actions send the same event; the action is only traced.
            handle(DateChangeEvent)
        }
    }

    init {
        Tracer.traceInit()
        // The actions are added to the caller's own filter, so that filter still holds them
        // afterwards.
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        // The receiver is not exported, so other apps cannot send to it. The system's date and
        // time broadcasts still arrive.
        ContextCompat.registerReceiver(context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) context.unregisterReceiver(receiver)
        })
    }
}
