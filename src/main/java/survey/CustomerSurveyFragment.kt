/*
 * Builds an alert whose title includes the reserved class's name and whose only button is OK.
 * Whenever the dialog is dismissed, by OK or otherwise, it sends SHOW_NEXT through the injected
 * handler.
 */
package survey

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.lifecycle.AutoInjectable
import app.ui.common.MessageHandler
import app.ui.common.ShowMode
import com.caldano.gritty.repository.models.Reservation
import com.caldano.st8.R
import logging.Tracer
import javax.inject.Inject

/**
 * Asks how the user liked the class of [reservation] (CSAT); closing it shows the next queued
 * launch dialog.
 */
class CustomerSurveyFragment(private val reservation: Reservation) : DialogFragment(), AutoInjectable {

    /**
     * lateinit: reading it before injection has set it throws.
     */
    @Inject
    lateinit var queueEventSender: MessageHandler<ShowMode>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Tracer.trace { "reservation=${reservation.id}" }
        // The OK button has a null listener, so a click only closes the dialog, which still
        // reaches onDismiss.
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.customer_survey_title, reservation.scheduledClass.classEntity.name))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the dialog finishes its own dismissal before the queue is told to
        // move on.
        super.onDismiss(dialog)
        queueEventSender.handle(ShowMode.SHOW_NEXT)
    }
}
