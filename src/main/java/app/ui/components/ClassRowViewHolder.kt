/*
 * Binds one class-history row: it fills in the class name, start time, instructor names with
 * location, up to two instructor thumbnails, a localized status label with a colour, an optional
 * date and the click behaviour. bind reads only from current and ignores previous, so every bind
 * rewrites each field it touches. The views are looked up lazily on first access and reused on
 * later binds. A click first posts a row-selected event through rowLabelEventSender and then asks
 * the navigator to open the reservation details for the same reservation.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.theme.ThemePersistence
import logging.Tracer
import app.ui.adapter.ComponentViewHolder
import app.ui.common.MessageHandler
import app.ui.common.cancelFetch
import app.ui.common.fetchImage
import app.ui.common.setBackgroundColorRes
import app.ui.rows.RowLabelEventRelay
import app.util.PicassoWrapper
import app.util.formatDate
import app.util.formatTime
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.reserve.ReservationDetailsFragment
import com.caldano.st8.R
import java.util.Locale

class ClassRowViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val themePersistence: ThemePersistence,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>,
    private val navigator: Navigator
) : ComponentViewHolder<ClassHistoryComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Each lookup runs findViewById once per holder on first use and is then cached, so rebinding
     * the holder does not search the view tree again.
     */
    val classNameView: TextView by lazy { view.findViewById<TextView>(R.id.text_class_name) }
    val instructorNameView: TextView by lazy { view.findViewById<TextView>(R.id.text_instructor_name) }
    val classDateView: TextView by lazy { view.findViewById<TextView>(R.id.text_class_date) }
    val startTimeView: TextView by lazy { view.findViewById<TextView>(R.id.text_start_time) }
    val statusView: TextView by lazy { view.findViewById<TextView>(R.id.text_status) }
    val instructorImageView: ImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    val instructorImage2View: ImageView by lazy { view.findViewById<ImageView>(R.id.image_instructor2) }

    override fun bind(previous: ClassHistoryComponent?, current: ClassHistoryComponent) {
        Tracer.traceMethod()
        val scheduledClass = current.scheduledClass
        val instructors = scheduledClass.instructors

        // Takes the first instructor with a non-empty thumbnail, otherwise the theme default. For
        // example, with [A(no url), B(url b)] the result is b.
        val firstInstructorUrl = instructors.find { it.thumbnailUrl.isNullOrEmpty().not() }?.thumbnailUrl ?: themePersistence.defaultImageUrl()
        // Takes index 1 of the instructors that have thumbnails, not the second instructor
        // overall. With [A(url a), B(none), C(url c)] the result is c. With fewer than two such
        // instructors it falls back to the theme default.
        val imgUrl2 = instructors.filter { instructor ->
                    Tracer.v { "filter: Instructor=$instructor" }
                    instructor.thumbnailUrl.isNullOrEmpty().not()
                }
            .getOrNull(1)?.thumbnailUrl ?: themePersistence.defaultImageUrl()

        classNameView.text = scheduledClass.classEntity.name
        val defStartTime = scheduledClass.classEntity.startTime
        // A null start time sets the text to null, which clears any time left from an earlier
        // bind.
        startTimeView.text = defStartTime?.let{ startDate ->
            startDate.formatTime()
        }

        // names are joined with ", " only once a non-empty part has been added
        var names = ""
        for (instructor in scheduledClass.instructors) {
            names = names + (if (names.isNotEmpty()) ", " else "") + instructor.name
        }

        val location = scheduledClass.location?.name ?: ""
        // For example, names "Ann, Ben" with location "Studio" give "Ann, Ben @ Studio". With no
        // names the text is empty even if a location exists, and the view is then hidden.
        instructorNameView.text = "$names${if (names.isNotEmpty() && location.isNotEmpty()) {" @ $location"} else {""}}"
        instructorNameView.visibility = if (names.isNotEmpty()) View.VISIBLE else View.GONE

        // The cancel branch is reached only when no instructor thumbnail exists and the theme
        // default is also null.
        if (firstInstructorUrl != null) {
            Tracer.v { "instructorImage.fetchImage($firstInstructorUrl, picassoWrapper)" }
            instructorImageView.fetchImage(firstInstructorUrl, picassoWrapper)
        } else {
            Tracer.v { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImageView.cancelFetch(picassoWrapper)
        }

        // The check uses the total instructor count, not the number of instructors with
        // thumbnails. So two instructors where only one has a thumbnail still show the second
        // image, loaded from the default URL.
        if (current.scheduledClass.instructors.size < 2) {
            // hide second instructor
            instructorImage2View.visibility = View.GONE
        } else if (imgUrl2 != null) {
                Tracer.v { "instructorImage2.fetchImage($imgUrl2, picassoWrapper)" }
            instructorImage2View.fetchImage(imgUrl2, picassoWrapper)

            // show second instructor
            instructorImage2View.visibility = View.VISIBLE
        } else {
                Tracer.v { "instructorImage2.cancelFetch(picassoWrapper)" }
            instructorImage2View.cancelFetch(picassoWrapper)
            // hide second instructor
            instructorImage2View.visibility = View.GONE
        }

        // Locale.ROOT keeps the matching independent of the device locale, so "Check in" becomes
        // "CHECK IN" on every device.
        val status = current.status.uppercase(Locale.ROOT)
        statusView.text = when (status) {
            "CHECK IN" -> GrittyApplication.instance.resources.getString(R.string.stat_check_in)
            "GRACED NO SHOW" -> GrittyApplication.instance.resources.getString(R.string.stat_graced_no_show)
            "STANDARD CANCEL" -> GrittyApplication.instance.resources.getString(R.string.stat_standard_cancel)
            "GRACED CANCEL" -> GrittyApplication.instance.resources.getString(R.string.stat_graced_cancel)
            "PENDING" -> GrittyApplication.instance.resources.getString(R.string.stat_pending)
            "PENALTY NO SHOW" -> GrittyApplication.instance.resources.getString(R.string.stat_penalty_no_show)
            "CLASS CANCELLED" -> GrittyApplication.instance.resources.getString(R.string.stat_class_cancelled)
            "GUEST PENALTY CANCEL" -> GrittyApplication.instance.resources.getString(R.string.stat_guest_penalty_cancel)
            "GUEST PENALTY NO SHOW" -> GrittyApplication.instance.resources.getString(R.string.stat_guest_penalty_no_show)
            "PENALTY CANCEL" -> GrittyApplication.instance.resources.getString(R.string.stat_penalty_cancel)
            "REMOVED" -> GrittyApplication.instance.resources.getString(R.string.stat_removed)
            else -> GrittyApplication.instance.resources.getString(R.string.stat_unknown)
        }
        // "CLASS CANCELLED" and every unrecognized status are not in the first two groups, so they
        // are drawn in black.
        val groupStatusToColor = when (status) {
            "CHECK IN", "GRACED NO SHOW", "STANDARD CANCEL", "GRACED CANCEL", "PENDING", "REMOVED" -> R.color.positive
            "PENALTY NO SHOW", "GUEST PENALTY CANCEL", "GUEST PENALTY NO SHOW", "PENALTY CANCEL" -> R.color.red
            else -> android.R.color.black
        }
        val color = ContextCompat.getColor(view.context, groupStatusToColor)
        statusView.setTextColor(color)

        // Rows with showDate false hide the date. A null startDate with showDate true leaves the
        // date view visible but empty.
        if (current.showDate) {
            classDateView.visibility = View.VISIBLE
            classDateView.text = scheduledClass.classEntity.startDate?.let { startDate ->
                startDate.formatDate()
            }
        } else {
            classDateView.visibility = View.GONE
        }

        // Because the same holder is bound again on later calls, the non-clickable branch must
        // clear any listener an earlier clickable bind set.
        if (current.isClickable) {
            view.contentDescription = "${current.scheduledClass.classEntity.name} ${current.scheduledClass.classEntity.classroomName}"
            // The lambda captures this bind's current, so a click always acts on the data from the
            // most recent bind.
            view.setOnClickListener { v -> handleRowClick(this, current, v) }
        } else {
            view.setBackgroundColorRes(android.R.color.transparent)
            view.setOnClickListener(null)
        }
    }

    private fun handleRowClick(reservationsRowViewHolder: ClassRowViewHolder, componentData: ClassHistoryComponent, view: View) {
        Tracer.v { "CLICK: view - postEvent RowLabelEventRelay.Companion.RowLabelSelected(${componentData.id})" }
        val s = componentData.reservationId
        // reservationId must be non-null here. A null value throws before either the event is
        // posted or the navigation happens.
        rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(s!!))
        navigator.navigate(ReservationDetailsFragment.newInstance(componentData.reservationId, true))
    }
}
