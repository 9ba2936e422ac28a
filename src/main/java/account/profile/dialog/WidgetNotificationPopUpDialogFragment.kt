package account.profile.dialog

import app.ui.common.QueuedLaunchDialogFragment
import com.caldano.st8.R

/** Tells the user once that the app has a home-screen widget. */
class WidgetNotificationPopUpDialogFragment :
    QueuedLaunchDialogFragment(R.string.widget_notification_title, R.string.widget_notification_msg)
