/*
 * Checks that ReservationDetailHolder sets its views for the reservation currently bound and keeps
 * none from the previous bind. After a bind with add-ons followed by one without, the cancel
 * button, the divider and both book-another-guest views must all be visible. After a
 * non-cancellable reservation followed by a cancellable one, the cancel button must be visible
 * again. Every handler drops its messages, so the test checks only view visibility.
 */
package app.ui.components

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.common.MessageHandler
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.ui.reserve.BookGuestEvent
import com.caldano.gritty.ui.reserve.CancelReservationEvent
import com.caldano.gritty.ui.reserve.FilterOptionsState
import com.caldano.st8.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReservationDetailHolderTest {
    /**
     * The holder takes a handler for each event type; this one drops every message.
     */
    private fun <T> ignore(): MessageHandler<T> = object : MessageHandler<T> {
        override fun handle(message: T) {}
    }

    /**
     * isAddOnsPurchased is derived from the count, so 3 gives true and 0 gives false. The
     * reservation's other fields are the same for every id.
     */
    private fun detail(id: String, addOnsCount: Int, isNonCancellable: Boolean) = ReservationDetailComponent(
        id,
        Reservation(
            id,
            ScheduledClass(
                ClassEntity(id, "Ride", null, null, null, null, null, null, LayoutFormat.FCFS, null, null, false),
                null, emptyList(), null
            ),
            null, "Pending", "standard", true, true, false, null, false, true, false, null, null
        ),
        isAddOnsPurchased = addOnsCount > 0,
        addOnsCount = addOnsCount,
        isNonCancellable = isNonCancellable
    )

    @Test
    fun aRecycledHolderOffersCancelAndAGuestAgainForACancellableReservation() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.component_reservation_detail, FrameLayout(RuntimeEnvironment.getApplication()), false)
        val holder = ReservationDetailHolder(
            view, ignore<CancelReservationEvent>(), ignore<BookGuestEvent>(), ignore<FilterOptionsState>(),
            GrittyApplication.instance.component.eventAnalytics
        )
        val shown = listOf(
            R.id.button_cancel_reservation, R.id.reservation_details_divider,
            R.id.label_book_other_person, R.id.subtitle_book_another_guest
        )

        // The bind with three add-ons comes first, so the check after the next bind shows what
        // that bind sets, not what this one left behind.
        holder.bind(null, detail("105", addOnsCount = 3, isNonCancellable = false))
        holder.bind(null, detail("104", addOnsCount = 0, isNonCancellable = false))
        // A list of four VISIBLE values is compared with the four actual visibilities, so a
        // failure shows which view differs.
        assertEquals(shown.map { View.VISIBLE }, shown.map { view.findViewById<View>(it).visibility })

        // A non-cancellable reservation sits between two cancellable binds; rebinding 104 must
        // make the cancel button visible again.
        holder.bind(null, detail("102", addOnsCount = 0, isNonCancellable = true))
        holder.bind(null, detail("104", addOnsCount = 0, isNonCancellable = false))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.button_cancel_reservation).visibility)
    }
}
