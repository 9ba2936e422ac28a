/*
 * Checks that a LocationViewHolder reused for a second location shows that location's name and
 * unchecks the radio button. A click on its row must then send a LocationSelected event for the
 * location bound last. The row is inflated from location_select with a FrameLayout as parent but
 * not attached. A MessageHandler collects every event sent.
 */
package app.ui.components

import account.profile.dialog.LocationRegionEvent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.ui.common.MessageHandler
import com.caldano.gritty.repository.models.Location
import com.caldano.st8.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationViewHolderTest {
    /**
     * Only the id and the name vary; every other field is the same for each location.
     */
    private fun location(id: String, name: String) =
        Location(id, name, "north", null, null, null, null, null, null, null, null, null, false, null)

    @Test
    fun aRecycledRowShowsAndSelectsTheLocationItIsBoundToNow() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.location_select, FrameLayout(RuntimeEnvironment.getApplication()), false)
        val sent = mutableListOf<LocationRegionEvent>()
        val holder = LocationViewHolder(view, object : MessageHandler<LocationRegionEvent> {
            override fun handle(message: LocationRegionEvent) { sent += message }
        })
        val pier = location("pier", "Pier Studio")
        val hill = location("hill", "Hill Studio")

        holder.bind(null, LocationSelectComponent(pier, isSelected = true))
        // Binding again on the same holder stands for recycling: pier was bound as selected, so
        // the text and the check state must both be replaced.
        holder.bind(null, LocationSelectComponent(hill, isSelected = false))
        // The click goes to the row's clickable frame, not to the radio button.
        view.findViewById<FrameLayout>(R.id.location_select_clickable).performClick()

        assertEquals("Hill Studio", view.findViewById<TextView>(R.id.text_location).text.toString())
        assertFalse(view.findViewById<RadioButton>(R.id.location_radio_button).isChecked)
        // Exactly one event is expected, for hill; none is expected for pier, which was bound
        // before.
        assertEquals(listOf<LocationRegionEvent>(LocationRegionEvent.LocationSelected(hill)), sent)
    }
}
