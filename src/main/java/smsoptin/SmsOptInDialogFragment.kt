package smsoptin

import app.ui.common.QueuedLaunchDialogFragment
import com.caldano.st8.R

/** Asks the user to allow text messages from the studio. */
class SmsOptInDialogFragment : QueuedLaunchDialogFragment(R.string.sms_opt_in_title, R.string.sms_opt_in_msg)
