/*
 * Binds a reservation detail card from a ReservationDetailComponent's flags and the class start
 * time. The card has add-ons title and subtitle, book-another-guest controls and a cancel button,
 * each shown, hidden or dimmed. Listeners are attached only in bind and capture that bind's
 * component. Taps become events for three injected handlers: cancel requests or refusals, guest
 * booking by layout format, and add-on purchase or purchased-list views. Cancel and book-guest
 * taps also record analytics with the reservation id.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import analytics.EventProperty
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.ui.common.MessageHandler
import app.ui.common.toVisibility
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.ui.reserve.BookGuestEvent
import com.caldano.gritty.ui.reserve.CancelReservationEvent
import com.caldano.gritty.ui.reserve.FilterOptionsState
import com.caldano.st8.R
import app.ui.adapter.ComponentViewHolder
import logging.Tracer
import org.joda.time.DateTime

class ReservationDetailHolder (
    private val view: View,
    private val cancelEventSender: MessageHandler<CancelReservationEvent>,
    private val bookGuestEventSender: MessageHandler<BookGuestEvent>,
    private val viewAddonsEventSender: MessageHandler<FilterOptionsState>,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<ReservationDetailComponent>(view) {

    init {
        Tracer.logCreate()
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder, so later
     * binds reuse it.
     */
    private val cancelButton: Button by lazy<Button> {
        view.findViewById(R.id.button_cancel_reservation)
    }
    private val bookGuestLabel: TextView by lazy<TextView> {
        view.findViewById(R.id.label_book_other_person)
    }
    private val reservationDetailsDivider: View by lazy<View> {
        view.findViewById(R.id.reservation_details_divider)
    }
    private val bookAnotherGuest: View by lazy<TextView> {
        view.findViewById(R.id.subtitle_book_another_guest)
    }
    private val addOnsTitle: TextView by lazy<TextView> {
        view.findViewById(R.id.label_add_ons_title)
    }
    private val addOnsSubTitle: TextView by lazy<TextView> {
        view.findViewById(R.id.label_add_ons_subtitle)
    }
    private val interDivider: View by lazy<View> {
        view.findViewById(R.id.divider_inter)
    }

    override fun bind(prev: ReservationDetailComponent?, current: ReservationDetailComponent) {

        Tracer.logCall { "Current ReservationDetailComponent: $current" }

        // Add-ons show for a non-waitlist reservation with add-ons available, or whenever add-ons
        // were purchased; e.g. waitlist=true and purchased=false give GONE whatever the
        // availability.
        val isAddOnVisible = (!current.reservation.isWaitlistReservation && current.reservation.areAddonsAvailable) ||
                current.isAddOnsPurchased
        val addOnVisibility = isAddOnVisible.toVisibility()
        addOnsTitle.visibility = addOnVisibility
        addOnsSubTitle.visibility = addOnVisibility
        interDivider.visibility = addOnVisibility

        // A positive count sets the count text even if the views were just set GONE. Count 0 with
        // purchased=true hides all three views, overriding a visible result from the check above.
        if (current.addOnsCount > 0) {
            addOnsTitle.text = view.context.getString(R.string.addons_with_count, current.addOnsCount)
            addOnsSubTitle.text = view.context.getString(R.string.view_order_details)
        } else if (!current.isAddOnsPurchased) {
            addOnsTitle.text = view.context.getString(R.string.buy_an_addon)
            addOnsSubTitle.text = view.context.getString(R.string.purchase_addons_msg)
        } else {
            addOnsTitle.visibility = View.GONE
            addOnsSubTitle.visibility = View.GONE
            interDivider.visibility = View.GONE
        }

        // Hide BookGuest view if ADD-ONS purchased
        if (current.isAddOnsPurchased) {
            bookGuestLabel.visibility = View.GONE
            reservationDetailsDivider.visibility = View.GONE
            bookAnotherGuest.visibility = View.GONE
            cancelButton.visibility = View.GONE
            (interDivider.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        } else {
            // Visibility is set both ways, so a recycled holder shows what an earlier bind hid.
            bookGuestLabel.visibility = View.VISIBLE
            reservationDetailsDivider.visibility = View.VISIBLE
            bookAnotherGuest.visibility = View.VISIBLE
            // Non-cancellable reservations hide the button; the alpha and listener chosen below
            // are still set either way.
            cancelButton.visibility = (!current.isNonCancellable).toVisibility()
            bookGuestLabel.setOnClickListener { onBookGuestClicked(current, it) }
        }

        // Rebound on every bind, even when the title is GONE, so a tap always uses the latest
        // component.
        addOnsTitle.setOnClickListener { onAddOnsClicked(current, it) }

        // Booked-by-other is checked first, then a start time in the past; both dim the button to
        // 0.25 and send a refusal, otherwise full alpha sends a cancel request.
        val now = DateTime()
        if (!current.reservation.isBookedByMe) {
            cancelButton.alpha = 0.25f
            cancelButton.setOnClickListener { onCancelBookedByOtherClicked(it) }
        } else if ((current.reservation.scheduledClass.classEntity.startDateTime ?: now) < now) {
            cancelButton.alpha = 0.25f
            cancelButton.setOnClickListener { onCancelInProgressClicked(it) }
        } else {
            cancelButton.alpha = 1f
            cancelButton.setOnClickListener { onCancelClicked(current, it) }
        }
    }

    private fun onCancelClicked(current: ReservationDetailComponent, it: View) {
        Tracer.logEvent { "CLICK: cancelButton" }
        eventAnalytics.trackWithParams(
            TapEvent.RESERVATION_DETAILS_CANCEL_TAPPED,
            EventProperty(
                "reservation_id",
                current.reservation.id
            )
        )
        Tracer.logEvent { "postEvent CancelReservation.Cancellable(${current.id})" }
        // The event carries current.id, while the analytics property above uses the reservation's
        // id.
        cancelEventSender.handle(CancelReservationEvent.Cancellable(current.id))
    }

    private fun onCancelInProgressClicked(it: View) {
        Tracer.logEvent { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable CLASS-IN-PROGRESSS" }
        val message = view.context.getString(R.string.cannot_cancel_class_in_progress_msg)
        // Both refusal paths send only a localized message through the cancel handler and record
        // no analytics.
        cancelEventSender.handle(CancelReservationEvent.NonCancellable(message))
    }

    private fun onCancelBookedByOtherClicked(it: View) {
        Tracer.logEvent { "CLICK: cancelButton - postEvent CancelReservation.NonCancellable BOOKED-BY-OTHER" }
        val message = view.context.getString(R.string.cannot_cancel_class_booked_by_other_msg)
        cancelEventSender.handle(CancelReservationEvent.NonCancellable(message))
    }

    private fun onBookGuestClicked(current: ReservationDetailComponent, it: View) {
        Tracer.logEvent { "CLICK: bookGuestLabel" }

        eventAnalytics.trackWithParams(
            TapEvent.RESERVATION_DETAILS_BOOK_GUEST_TAPPED,
            EventProperty(
                "reservation_id",
                current.reservation.id
            )
        )

        val layoutFormat = current.reservation.scheduledClass.classEntity.layoutFormat
        // Used as an expression with no else, so every LayoutFormat needs a branch; both events
        // carry the class entity id, not the reservation id.
        val event = when (layoutFormat) {
            LayoutFormat.PAS -> BookGuestEvent.Pas(current.reservation.scheduledClass.classEntity.id)
            LayoutFormat.FCFS, LayoutFormat.OTHER -> BookGuestEvent.Standard(current.reservation.scheduledClass.classEntity.id)
        }
        Tracer.logEvent { "postEvent bookGuestEvent=$event" }
        bookGuestEventSender.handle(event)
    }

    private fun onAddOnsClicked(current: ReservationDetailComponent, it: View) {
        Tracer.logEvent { "CLICK: addOnsTitle" }

        // Only zero or positive counts send an event; a negative addOnsCount sends nothing.
        if (current.addOnsCount == 0) {
            // No add-ons yet: offer to buy one
            Tracer.logEvent {
                "postEvent ViewAddons.Buy(${current.reservation.id}, ${current.reservation.scheduledClass.location!!.id})"
            }
            val selectedReservationId = current.reservation.id
            val locationId = current.reservation.scheduledClass.location!!.id
            viewAddonsEventSender.handle(
                FilterOptionsState.ComponentsState(
                    selectedReservationId,
                    locationId
                )
            )
        } else if (current.addOnsCount > 0) {
            // Add-ons present: show the purchased ones
            Tracer.logEvent {
                "postEvent ViewAddons.Purchased(${current.reservation.id}, ${current.reservation.scheduledClass.location!!.id})"
            }
            val selectedReservationId = current.reservation.id
            val locationId = current.reservation.scheduledClass.location!!.id
            // Unlike ComponentsState, Purchased also carries the isAddOnsPurchased flag.
            viewAddonsEventSender.handle(
                FilterOptionsState.Purchased(
                    selectedReservationId,
                    locationId,
                    current.isAddOnsPurchased
                )
            )
        }
    }
}
