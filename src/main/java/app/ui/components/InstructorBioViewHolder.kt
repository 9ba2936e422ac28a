/*
 * Binds an instructor's thumbnail, name and details button. Tapping the button records a tap event
 * and pushes an InstructorBioFragment carrying the instructor under a fixed argument key. The
 * image is fetched through the Picasso wrapper when a thumbnail URL exists; otherwise any pending
 * fetch is cancelled and the image hidden.
 */
package app.ui.components

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import analytics.TapEvent
import analytics.EventAnalytics
import logging.Tracer.begin
import logging.Tracer.log
import logging.Tracer.mark
import app.ui.adapter.ComponentViewHolder
import app.ui.bio.InstructorBioFragment
import app.ui.common.cancelFetch
import app.ui.common.fetchImage
import app.util.PicassoWrapper
import app.util.withArgs
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R

class InstructorBioViewHolder(
    private val view: View,
    private val picassoWrapper: PicassoWrapper,
    private val navigator: Navigator,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<InstructorBioComponent>(view) {

    private val instructorImage by lazy { view.findViewById<ImageView>(R.id.image_instructor) }
    private val instructorName by lazy { view.findViewById<TextView>(R.id.instructor_name) }
    private val instructorDetailsButton by lazy { view.findViewById<TextView>(R.id.instructor_details_button) }

    init {
        begin()
    }

    override fun bind(
        previousItem: InstructorBioComponent?,
        current: InstructorBioComponent
    ) {
        mark()
        current.instructor.thumbnailUrl?.let { url ->
            log { "instructorImage.fetchImage($url, picassoWrapper)" }
            instructorImage.fetchImage(url, picassoWrapper)
            instructorImage.visibility = View.VISIBLE
        } ?: run {
            log { "instructorImage.cancelFetch(picassoWrapper)" }
            instructorImage.cancelFetch(picassoWrapper)
            instructorImage.visibility = View.GONE
        }
        instructorName.text = current.instructor.name
        // The listener is replaced on each bind, so it always captures the current instructor
        // rather than one from an earlier bind.
        instructorDetailsButton.setOnClickListener {
            log { "CLICK: instructorDetailsButton" }
            eventAnalytics.track(TapEvent.INSTRUCTOR_PROFILE_TAPPED)
            log { "navigator.push(UpcomingReservationsListFragment())" }
            navigator.push(
                withArgs(
                    InstructorBioFragment(),
                    "INSTRUCTOR_KEY+InstructorBioFragment" to current.instructor
                )
            )
        }
    }
}
