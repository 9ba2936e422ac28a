package com.caldano.gritty.ui.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.caldano.gritty.workmanager.ClassNotificationWorker
import logging.Tracer

/**
 * Alarms do not survive a reboot: after one, the stored class reminders are armed again by
 * ClassNotificationWorker.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Tracer.trace { "action=${intent.action}" }
        // Other broadcasts that reach this receiver are ignored; only a completed boot arms the
        // reminders again.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        // A one-time request, so each boot enqueues the worker once more.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<ClassNotificationWorker>().build())
    }
}
