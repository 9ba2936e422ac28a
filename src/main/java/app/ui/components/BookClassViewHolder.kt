/*
 * Binds the button shown on the empty-reservations card. A tap tracks a home tap event and sends a
 * second event through the Mixpanel wrapper with the user id. It then navigates to
 * ScheduleActivity.
 */
package app.ui.components

import android.view.View
import analytics.AnalyticsEvent
import analytics.TapEvent
import analytics.EventAnalytics
import app.prefs.PreferenceStore
import logging.Tracer
import app.ui.adapter.ComponentViewHolder
import app.util.MixpanelApiWrapper
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.navigation.ScheduleActivity
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import com.caldano.st8.R
import org.json.JSONObject

class BookClassViewHolder(
    view: View,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics,
    private val userSettings: PreferenceStore,
    private val mixpanelAPIWrapper: MixpanelApiWrapper
) : ComponentViewHolder<EmptyReservationsComponent>(view) {
    init { Tracer.main.logInit() }

    private val bookClassButton: MarianaButton by lazy {
        view.findViewById<MarianaButton>(R.id.button_book_class)
    }

    override fun bind(previousComponent: EmptyReservationsComponent?, component: EmptyReservationsComponent) {
        Tracer.main.logCall()
        // The bound component carries no data, so binding only re-installs the click listener.
        bookClassButton.setOnClickListener {
            onBookClassClick(it)
        }
    }

    private fun onBookClassClick(it: View) {
        Tracer.main.logClick { "CLICK: bookClassButton" }
        eventAnalytics.track(TapEvent.HOME_BOOK_CLASS_TAPPED)
        // The payload holds only the user_id key. It is read from the preference store at tap
        // time, so it reflects whichever user is stored when the button is pressed, not when it
        // was bound.
        val json = JSONObject()
        json.put("user_id", userSettings.userId)
        mixpanelAPIWrapper.trackEvent(AnalyticsEvent.BOOK_CLASS_HOME, json)
        Tracer.main.logClick { "navigator.navigateTo(ScheduleActivity)" }
        navigator.navigateTo(ScheduleActivity::class.java)
    }
}
