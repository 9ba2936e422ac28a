package account.profile.dialog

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
 * Tells the user once that the app has a home-screen widget; closing it shows the next queued
 * launch dialog.
 */
class WidgetNotificationPopUpDialogFragment : DialogFragment(), ViewStateHolder {

    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Tracer.trace()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.widget_notification_title)
            .setMessage(R.string.widget_notification_msg)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        queueEventSender.handle(ShowMode.SHOW_NEXT)
    }
}
