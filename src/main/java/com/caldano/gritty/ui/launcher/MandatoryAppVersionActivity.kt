package com.caldano.gritty.ui.launcher

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.st8.R
import logging.Tracer

/**
 * Shown by LaunchActivity when this version of the app is older than the lowest one the tenant
 * allows; the user can only leave.
 */
class MandatoryAppVersionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Tracer.trace()
        super.onCreate(savedInstanceState)
        // The dialog cannot be cancelled, and OK finishes every activity of the task, so leaving
        // the app is the only way out.
        AlertDialog.Builder(this)
            .setMessage(R.string.mandatory_app_version_msg)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> finishAffinity() }
            .show()
    }
}
