/*
 * Shows a confirmation alert through one lazily built, themed builder that each call reconfigures
 * and shows, then restyles the message text.
 */
package app.ui.common

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldano.st8.R
import logging.Tracer

class ConfirmDialogHelper(
    private val context: Context,
    private val themeResId: Int = R.style.AlertDialogStyle
    ) : AlertManager {
    init {
        Tracer.enter()
    }
    /**
     * Built on first use and then shared, so settings from earlier calls stay unless a later call
     * overwrites them.
     */
    private val dialogBuilder: Lazy<AlertDialog.Builder> = lazy {
        AlertDialog.Builder(context, themeResId)
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        affirmText: String,
        onAffirm: (() -> Unit)?,
        negativeText: String?
    ) {
        Tracer.log()
        val builder = getDialogBuilder()
        builder.setTitle(title)
            .setMessage(message)
        // Without a negative label the button is cleared, so one from an earlier call does not
        // linger.
        negativeText?.let {
            builder.setNegativeButton(it) { dialog, _ ->
                dialog.dismiss()
            }
        } ?: builder.setNegativeButton(null, null)
        builder.setPositiveButton(affirmText) { dialog, _ ->
            onAffirm?.invoke()
            dialog.dismiss()
        }
        // The message view exists only after show, so styling comes afterwards; a missing view is
        // skipped.
        val messageView = builder
            .show()
            .findViewById<TextView>(android.R.id.message)
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageView?.setTextColor(Color.DKGRAY)
    }

    fun getDialogBuilder(): AlertDialog.Builder {
        return dialogBuilder.value
    }

}
