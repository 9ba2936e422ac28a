package smsoptin

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.lifecycle.ViewStateHolder
import app.ui.common.MessageHandler
import app.ui.common.ShowMode
import com.caldano.st8.R
import logging.Tracer
import javax.inject.Inject

/**
 * Asks the user to allow text messages from the studio; closing it shows the next queued launch
 * dialog.
 */
class SmsOptInDialogFragment : DialogFragment(), ViewStateHolder {

    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Tracer.trace()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.sms_opt_in_title)
            .setMessage(R.string.sms_opt_in_msg)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        queueEventSender.handle(ShowMode.SHOW_NEXT)
    }
}
