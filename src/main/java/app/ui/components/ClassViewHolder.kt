/*
 * Fills one class row from a ClassComponent and routes its two taps. bind copies the class,
 * instructors, place, spot and status into views that are looked up lazily. On every call it also
 * replaces the row and check-in listeners, so they capture the component just bound. A row tap
 * asks classComponentUtil for a ClickAction, posts it to classComponentEventSender and, for a
 * TrackClick, navigates. A check-in tap either hands off to GeoCheckInHelper or shows a dialog,
 * depending on classComponentUtil.isCheckInOpen.
 */
package app.ui.components

import analytics.EventAnalytics
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.prefs.PreferenceStore
import app.theme.ThemePersistence
import app.ui.adapter.ComponentViewHolder
import app.ui.common.AlertManager
import app.ui.common.GeoCheckInEvent
import app.ui.common.GeoCheckInHelper
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.common.Visibility
import app.util.MixpanelApiWrapper
import app.util.PicassoWrapper
import com.caldano.gritty.ui.navigation.HomeNavigator
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsActivity
import com.caldano.gritty.ui.reserve.ReservationDetailsStateMachine
import com.caldano.gritty.ui.reserve.ReserveFlowActivity
import com.caldano.st8.R
import logging.Tracer
import org.joda.time.format.DateTimeFormat

/**
 * Binds a class row of the schedule or of the user's reservations: name, time, instructors with
 * the first one's photo, place, spot and reservation status. A tap opens the class or the
 * reservation; the user's own upcoming reservation gets a check-in button until it is checked in.
 */
class ClassViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val classComponentEventSender: MessageHandler<ClickAction>,
    private val navigator: Navigator,
    private val classComponentUtil: ClassComponentUtil,
    eventAnalytics: EventAnalytics,
    private val alertManager: AlertManager,
    private val themePersistence: ThemePersistence,
    private val userSettings: PreferenceStore,
    private val geoCheckInEventSender: MessageHandler<GeoCheckInEvent>,
    private val loadingEventSender: MessageHandler<Visibility>,
    private val mixpanelAPIWrapper: MixpanelApiWrapper,
    private val activityEventSender: MessageHandler<NamedBase>
) : ComponentViewHolder<ClassComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Each view is found on first access and then kept for the holder's life, so the lookups run
     * once rather than on every bind.
     */
    private val className by lazy { view.findViewById<TextView>(R.id.text_class_name) }
    private val classTime by lazy { view.findViewById<TextView>(R.id.text_class_time) }
    private val classDate by lazy { view.findViewById<TextView>(R.id.text_class_date) }
    private val instructorNames by lazy { view.findViewById<TextView>(R.id.text_instructor_names) }
    private val classLocation by lazy { view.findViewById<TextView>(R.id.text_class_location) }
    private val instructorImage by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val spotName by lazy { view.findViewById<TextView>(R.id.text_spot_name) }
    private val reservationStatus by lazy { view.findViewById<TextView>(R.id.text_reservation_status) }
    private val checkInButton by lazy { view.findViewById<Button>(R.id.button_check_in) }

    override fun bind(previous: ClassComponent?, current: ClassComponent) {
        Tracer.traceMethod { "id=${current.id}" }
        val scheduledClass = current.scheduledClass
        className.text = scheduledClass.classEntity.name
        classTime.text = classComponentUtil.timeText(scheduledClass)
        // Joda's medium date style prints startDateTime in the default locale; when startDateTime
        // is null, the raw startDate string is shown as it is.
        classDate.text = scheduledClass.classEntity.startDateTime?.let { DateTimeFormat.mediumDate().print(it) }
            ?: scheduledClass.classEntity.startDate
        classDate.visibility = if (current.showDate) View.VISIBLE else View.GONE
        instructorNames.text = scheduledClass.instructors.joinToString(", ") { it.name }
        // Null parts are dropped before joining, so a location "Downtown" with no classroom gives
        // "Downtown", and with classroom "Studio B" gives "Downtown · Studio B".
        classLocation.text = listOfNotNull(scheduledClass.location?.name, scheduledClass.classEntity.classroomName)
            .joinToString(" · ")

        // The first instructor with a photo, else the theme's default picture.
        val imageUrl = scheduledClass.instructors.firstNotNullOfOrNull { it.thumbnailUrl } ?: themePersistence.defaultImageUrl()
        // When load returns null the drawable is cleared, so the row shows no photo instead of one
        // left from an earlier binding.
        picassoWrapper.load(imageUrl.orEmpty())?.into(instructorImage) ?: instructorImage.setImageDrawable(null)

        // The spot shows only when showSpots is set and spotName is not null; otherwise the view
        // is hidden and its text set to null.
        val spot = current.spotName.takeIf { current.showSpots }
        spotName.visibility = if (spot != null) View.VISIBLE else View.GONE
        spotName.text = spot?.let { view.resources.getString(R.string.spot_label, it) }
        reservationStatus.visibility = if (current.reservationStatus != null) View.VISIBLE else View.GONE
        reservationStatus.text = current.reservationStatus

        // All four must hold. isMyConfirmedReservation is a nullable Boolean, so null counts as
        // false, and a status that ReservationDetailsStateMachine reports as checked in hides the
        // button.
        val canCheckIn = current.isUpcomingReservation && current.isMyConfirmedReservation == true && current.reservationId != null &&
            !ReservationDetailsStateMachine.isCheckedIn(current.reservationStatus)
        checkInButton.visibility = if (canCheckIn) View.VISIBLE else View.GONE
        checkInButton.backgroundTintList = ColorStateList.valueOf(themePersistence.primaryColor)
        checkInButton.setOnClickListener { onCheckInClicked(current) }
        view.setOnClickListener { onClassClicked(current) }
    }

    private fun onClassClicked(current: ClassComponent) {
        // The action is posted to classComponentEventSender on every tap. Only a TrackClick also
        // navigates: to the reservation when an id exists, else to the reserve flow for the class
        // with HomeNavigator's request code.
        val action = classComponentUtil.clickAction(current)
        Tracer.click { "CLICK: class row -> $action" }
        classComponentEventSender.handle(action)
        if (action is ClickAction.TrackClick) {
            val reservationId = current.reservationId
            if (reservationId != null) {
                navigator.navigateTo(ReservationDetailsActivity::class.java, reservationId)
            } else {
                navigator.navigateTo(ReserveFlowActivity::class.java, current.scheduledClass.classEntity.id, HomeNavigator.RESERVE_FLOW_REQUEST_CODE)
            }
        }
    }

    /**
     * Inside the check-in window the geo check-in starts; outside it a dialog says when check-in
     * opens.
     */
    private fun onCheckInClicked(current: ClassComponent) {
        Tracer.click { "CLICK: checkInButton" }
        // Without a reservation id the tap does nothing; bind only shows the button when the id is
        // set.
        val reservationId = current.reservationId ?: return
        val scheduledClass = current.scheduledClass
        if (classComponentUtil.isCheckInOpen(scheduledClass.classEntity)) {
            // The phone number is null when the class has no location or the location has none.
            GeoCheckInHelper.handleCheckInButtonClick(
                view.context,
                reservationId,
                scheduledClass,
                userSettings,
                geoCheckInEventSender,
                loadingEventSender,
                activityEventSender,
                mixpanelAPIWrapper,
                scheduledClass.location?.phoneNumber,
                current.isUpcomingReservation
            )
        } else {
            val resources = view.resources
            // A null geoCheckInStartDateTime switches the message to check_in_unavailable;
            // otherwise the opening time is printed in Joda's short date-time style.
            val opensAt = scheduledClass.classEntity.geoCheckInStartDateTime
            alertManager.showConfirmDialog(
                resources.getString(R.string.check_in_not_open_title),
                opensAt?.let { resources.getString(R.string.check_in_opens_at, DateTimeFormat.shortDateTime().print(it)) }
                    ?: resources.getString(R.string.check_in_unavailable),
                resources.getString(R.string.ok),
                null,
                null
            )
        }
    }
}
