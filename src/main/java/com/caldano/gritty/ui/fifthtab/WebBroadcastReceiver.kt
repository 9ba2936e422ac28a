/*
 * Reads the URL extra from the broadcast and, when one is there, starts FifthTabActivity with it
 * under the same key.
 */
package com.caldano.gritty.ui.fifthtab

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.caldano.gritty.ui.navigation.FifthTabActivity
import logging.Tracer

/** Opens the fifth tab's web page at the address that the broadcast carries under GAMIFICATION_URL_KEY. */
class WebBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val url = intent.getStringExtra(URL_KEY)
        Tracer.debug { "url=$url" }
        // A broadcast without the extra starts nothing.
        if (url == null) return
        // A receiver's Context is not an activity, so starting one from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(
            Intent(context, FifthTabActivity::class.java)
                .putExtra(URL_KEY, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    private companion object {
        const val URL_KEY = "GAMIFICATION_URL_KEY"
    }
}
