package app.ui.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.theme.MarianaSettings
import app.util.MixpanelApiWrapper
import analytics.AnalyticsEvent
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.room.AppDatabase
import extensions.toPx
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import logging.Tracer
import org.json.JSONObject

/**
 * Shows snackbars in the studio's colours, and holds the small view helpers that go with them:
 * sizes in dp, margins, debounced clicks, bitmaps of drawables, and the handling of a tapped class
 * reminder.
 */
object SnackbarStyler {

    /** Clicks closer together than this count as one. */
    private const val DEBOUNCE_MILLIS = 500L

    init {
        Tracer.traceInit()
    }

    /** Colours [snackbar] with the studio's primary colours, lets its text take 5 lines, and shows it. */
    fun style(snackbar: Snackbar) {
        Tracer.trace()
        // The theme is read on each call, so a snackbar shown after a theme change gets the new
        // colours.
        val theme = GrittyApplication.instance.themePersistence()
        snackbar.view.setBackgroundColor(theme.primaryColor)
        snackbar.setTextColor(theme.primaryForegroundColor)
        snackbar.setActionTextColor(theme.primaryForegroundColor)
        // If the text view is not found, the ?. skips this, and the line limit stays as Material
        // sets it.
        snackbar.view.findViewById<TextView>(MaterialR.id.snackbar_text)?.maxLines = 5
        snackbar.show()
    }

    fun show(snackbar: Snackbar) = style(snackbar)

    /**
     * LENGTH_LONG, and the text may take up to 5 lines once it is styled.
     */
    fun show(view: View, message: String) = style(Snackbar.make(view, message, Snackbar.LENGTH_LONG))

    fun dpToPx(dp: Int): Int = dp.toPx()

    fun dp(dp: Int): Int = dpToPx(dp)

    fun setMarginStart(params: ViewGroup.MarginLayoutParams, px: Int) {
        params.marginStart = px
    }

    fun setMarginEnd(params: ViewGroup.MarginLayoutParams, px: Int) {
        params.marginEnd = px
    }

    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()

    /** Runs [onClick] for a click on [view], but not for another click within half a second. */
    fun setDebouncedClickListener(view: View, onClick: (View) -> Unit) {
        // Each listener keeps its own lastClick, so debouncing one view never blocks another.
        // Starting at 0 lets the first click through.
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The window counts from the last accepted click, not the last tap. For example, with
            // taps at 1000, 1300 and 1600 ms, the first and third run and the second is dropped.
            if (now - lastClick >= DEBOUNCE_MILLIS) {
                lastClick = now
                onClick(it)
            }
        }
    }

    /**
     * Handles a tapped class reminder: records the tap for the reservation [reservationId] at
     * [location], and deletes the reminder, which has done its work, from the database.
     */
    fun handleReminderTap(
        reservationId: String,
        location: String,
        roomDatabase: AppDatabase,
        marianaSettings: MarianaSettings,
        mixpanel: MixpanelApiWrapper
    ) {
        Tracer.debug { "reservationId=$reservationId, location=$location" }
        // The tap is tracked before the delete is queued, so it is recorded even if the delete
        // later fails.
        mixpanel.track(
            AnalyticsEvent.PUSH_NOTIFICATION_OPEN,
            JSONObject()
                .put("reservation_id", reservationId)
                .put("class_location", location)
                .put("user_uuid", marianaSettings.userSettings.userSettingsUUID)
        )
        // The delete runs on Room's query executor, off the calling thread, so this method returns
        // before the row is gone.
        roomDatabase.queryExecutor.execute {
            roomDatabase.openHelper.writableDatabase.delete("class_notification", "reservationId = ?", arrayOf(reservationId))
        }
    }
}
