/*
 * Turns a Reservation into screen content. buildComponents produces an ordered list of header and
 * spot components, with text taken from Resources. resolveLiveStream picks the live-stream window
 * state, if any. The two methods share only the injected Resources, keep no state between calls
 * and need no call order.
 */
package app.reserve

import android.content.res.Resources
import app.ui.components.LiveStreamWindow
import app.ui.components.SpotComponent
import app.ui.components.SpotComponent.Owner.SpotType
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.getReservationInfo
import com.caldano.st8.R
import app.ui.adapter.Component
import spacing.SpaceComponent
import app.ui.rows.ColorSpec.Resource
import text.TextComponent
import logging.Tracer

class ReservationComponentFactory(private val resources: Resources) {

    init {
        Tracer.traceConstructor()
    }

    /*
    /     ? Top Reservation Header Title Spacer
    /     ? Reservation Info Title
    /     ? Reservation Info Subtitle
    /     ? Spot Space
    /     ? Spot (if any)
     */
    fun buildComponents(reservation: Reservation): List<Component> {
        Tracer.traceMethod()
        val components = mutableListOf<Component>()

        // Two flags choose the title: booked for me or for a guest, and waitlist or not; e.g. a
        // guest's waitlist booking gives guest_waitlist_reservation.
        val title: String = if (reservation.isBookedForMe) {
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.waitlist_reservation)
            } else {
                resources.getString(R.string.your_reservation)
            }
        } else {
            if (reservation.isWaitlistReservation) {
                resources.getString(R.string.guest_waitlist_reservation)
            } else {
                resources.getString(R.string.guest_reservation)
            }
        }

        // The spacer and title are added unconditionally, so the list never has fewer than two
        // components.
        components.add(
            SpaceComponent("Top Reservation Header Title Spacer", height = 16),
        )

        components.add(
            TextComponent(
                id = "Reservation Info Title",
                text = title,
                horizontalPadding = 16,
                color = Resource(android.R.color.white),
                textAppearance = R.style.Header4,
            ),
        )

        val subTitle = reservation.getReservationInfo()
        // A blank info string, empty or only whitespace, drops the subtitle row instead of showing
        // an empty line.
        if (subTitle.isNotBlank()) {
            components.add(
                TextComponent(
                    id = "Reservation Info Subtitle",
                    text = subTitle,
                    horizontalPadding = 16,
                    color = Resource(android.R.color.white),
                    textAppearance = R.style.Subtitle2,
                ),
            )
        }

        // The 8-unit spacer and spot row appear only when a spot exists and its id is non-blank;
        // that id also becomes the component id.
        reservation.spot?.let { spot ->
            if (spot.id.isNotBlank()) {
                components.add(
                    SpaceComponent("Spot Space", height = 8),
                )

                components.add(
                    SpotComponent(
                        id = spot.id,
                        spotName = spot.name,
                        spotDescription = spot.description,
                        spotLabel = resources.getString(R.string.spot),
                        type = if (reservation.isBookedForMe) SpotType.USER else SpotType.GUEST,
                        status = reservation.status,
                        reservationId = reservation.id,
                        changeSpotsEnabled = reservation.isChangeSpotsEnabled,
                        horizontalPadding = 16,
                        showDivider = true,
                        classId = reservation.scheduledClass.classEntity.id,
                        spot = reservation.spot,
                        isUpcoming = reservation.isUpcoming,
                    ),
                )
            }
        }
        Tracer.log { "components=$components" }

        return components
    }

    // Classes with an unknown type are treated like live streams; only a known non-live type yields null.
    fun resolveLiveStream(reservation: Reservation): LiveStreamWindow? {
        Tracer.traceMethod()
        val window: LiveStreamWindow? =
            when (reservation.scheduledClass.classType?.isLiveStream != false) {
                true -> {
                    val queue = reservation.scheduledClass
                    when (queue.classEntity.isInLiveStreamWindow) {
                        // Inside the window a missing liveStreamUrl still gives null, so a live
                        // class can resolve to no window.
                        true -> reservation.liveStreamUrl?.let { LiveStreamWindow.Live(url = it) }
                        // Outside the window a Booking is returned whatever the URL, carrying the
                        // reservation's booking window.
                        false -> LiveStreamWindow.Booking(reservation.liveStreamBookingWindow)
                    }
                }
                false -> null
            }

        return window
    }
}
