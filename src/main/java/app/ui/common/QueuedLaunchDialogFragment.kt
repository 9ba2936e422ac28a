package app.ui.common

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.lifecycle.AutoInjectable
import logging.Tracer
import javax.inject.Inject

/**
 * A launch dialog of home's queue that shows [title] and [message] with OK; closing it shows the
 * next queued launch dialog.
 */
abstract class QueuedLaunchDialogFragment(
    @StringRes private val title: Int,
    @StringRes private val message: Int
) : DialogFragment(), AutoInjectable {

    /**
     * This must be injected before the dialog is dismissed, because onDismiss uses it.
     */
    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Tracer.trace()
        // OK has no listener of its own. Tapping it only dismisses the dialog, which then reaches
        // onDismiss.
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    /**
     * super runs first, then SHOW_NEXT is sent. This happens on every dismissal, whether by OK,
     * back or a touch outside, so the queue always moves on.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        queueEventSender.handle(ShowMode.SHOW_NEXT)
    }
}
