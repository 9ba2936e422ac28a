/*
 * Binds the row from the component's LiveStreamWindow, with one branch per subclass. Each branch
 * sets the info text, the button's visibility and its listener, so a row rebound from Live to
 * Booking loses both the button and its handler.
 */
package app.ui.components

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.theme.ThemePersistence
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * The live stream of a class: while it is live, a button in the theme's colour opens the stream;
 * before that, a note says how long before class the link appears.
 */
class LiveStreamViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence
) : ComponentViewHolder<LiveStreamComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val info by lazy { view.findViewById<TextView>(R.id.text_live_stream_info) }
    private val joinButton by lazy { view.findViewById<Button>(R.id.button_join_live_stream) }

    override fun bind(previous: LiveStreamComponent?, current: LiveStreamComponent) {
        Tracer.traceMethod()
        val resources = view.resources
        when (val window = current.liveStreamWindow) {
            is LiveStreamWindow.Live -> {
                info.text = resources.getString(R.string.live_stream_live)
                joinButton.visibility = View.VISIBLE
                joinButton.backgroundTintList = ColorStateList.valueOf(themePersistence.primaryColor)
                joinButton.setOnClickListener {
                    Tracer.click { "CLICK: join live stream" }
                    // window.url is captured from the bound value, so the click opens the URL of
                    // the binding that set this listener.
                    navigator.openUrl(window.url, view.context, themePersistence)
                }
            }
            is LiveStreamWindow.Booking -> {
                // With a bookingWindow of 15, the live_stream_opens_before_class string is
                // formatted with 15; a null window shows live_stream_not_open instead.
                info.text = window.bookingWindow?.let { resources.getString(R.string.live_stream_opens_before_class, it) }
                    ?: resources.getString(R.string.live_stream_not_open)
                joinButton.visibility = View.GONE
                // The listener is cleared as well as the button hidden, so no earlier Live URL
                // stays attached.
                joinButton.setOnClickListener(null)
            }
        }
    }
}
