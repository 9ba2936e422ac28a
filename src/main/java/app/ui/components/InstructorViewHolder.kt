/*
 * Renders an instructor row: the name and its visibility, the enabled state of the whole row, a
 * thumbnail, a selection check box and a clickable area. Images are loaded or cancelled through
 * the injected Picasso wrapper. Tapping the area sends a row-selected event carrying the row's id
 * to the injected message handler. Each bind sets every view from the current row alone, so a
 * recycled holder keeps no values from the row it showed before.
 */
package app.ui.components

import app.ui.adapter.ComponentViewHolder
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.caldano.st8.R
import app.ui.common.MessageHandler
import app.ui.common.applyEnabledState
import app.ui.common.applyTextVisibility
import app.ui.common.cancelFetch
import app.ui.common.fetchImage
import app.ui.rows.RowLabelEventRelay
import logging.Tracer
import app.util.PicassoWrapper

class InstructorViewHolder constructor(
    private val rootView: View,
    private val picassoWrapper: PicassoWrapper,
    private val rowLabelEventSender: MessageHandler<RowLabelEventRelay.Event.RowSelectedEvent>
) : ComponentViewHolder<InstructorRow>(
    rootView
) {

    init {
        Tracer.traceConstructor()
    }

    /**
     * Each view is found once, lazily, on the first bind.
     */
    private val instructorNameLookup = lazy { rootView.findViewById<TextView>(R.id.name_instructor) }
    private val instructorImageLookup = lazy { rootView.findViewById<ImageView>(R.id.image_instructor) }
    private val checkBoxLookup = lazy { rootView.findViewById<CheckBox>(R.id.instructor_check_box) }
    private val clickableAreaLookup = lazy { rootView.findViewById<FrameLayout>(R.id.instructor_clickable_area) }

    private val instructorName by instructorNameLookup
    private val instructorImage by instructorImageLookup
    private val checkBox by checkBoxLookup
    private val clickableArea by clickableAreaLookup

    override fun bind(previous: InstructorRow?, current: InstructorRow) {
        Tracer.traceMethod()
        instructorName.applyTextVisibility(current.isNameVisible)

        rootView.applyEnabledState(current.isEnabled)

        with (current) {
            instructorName.text = instructor.name

            // When the thumbnail URL is null, the fetch is cancelled through the wrapper instead
            // of loading a new image.
            instructor.thumbnailUrl?.let {
                Tracer{ "instructorImage.fetchImage($it, picassoWrapper)"}
                instructorImage.fetchImage(it, picassoWrapper)
            } ?: run {
                Tracer{ "instructorImage.cancelFetch(picassoWrapper)"}
                instructorImage.cancelFetch(picassoWrapper)
            }

            checkBox.isChecked = current.isSelected

            clickableArea.contentDescription = instructor.name

            // Every bind replaces the previous listener. Inside with, id resolves against current,
            // so the event carries the row bound last.
            clickableArea.setOnClickListener {
                Tracer{ "CLICK: clickableArea - postEvent RowLabelEventRelay.Companion.RowLabelSelected($id)"}
                rowLabelEventSender.handle(RowLabelEventRelay.Event.RowSelectedEvent(id))
            }
        }
    }
}
