/*
 * Lists the dialogs the home screen can queue at launch; each subclass carries only what
 * showQueuedDialog needs to dispatch it, such as a URL or reservation.
 */
package app.home.state

import com.caldano.gritty.repository.models.Reservation

sealed class LaunchDialog {

    data class CSATDialog(val reservation: Reservation) : LaunchDialog()

    object SmsDialog : LaunchDialog()

    object BirthdayDialog : LaunchDialog()

    object WidgetNotificationDialog : LaunchDialog()

    data class Yir(val url: String) : LaunchDialog()

    object TrackingDialog : LaunchDialog()

    object NotificationDialog : LaunchDialog()

    object OnboardingDialog : LaunchDialog()

    data class YearInReviewDialog(val url: String) : LaunchDialog()

    data class CsatDialog(val reservation: Reservation) : LaunchDialog() {
        /**
         * data is another name for reservation.
         */
        val data: Reservation
            get() = reservation
    }
}
