/*
 * Fills a class-details row from a BaseClassComponent. The class and component names, duration,
 * location/classroom line and formatted time go into text views. The scheduled class's instructors
 * are shown through a nested RecyclerView fed by the injected ComponentAdapter. Views are looked
 * up lazily on first access. A when over the component's concrete type picks the instructor text
 * color: reserved rows use the theme text color, and standard rows use black.
 */
package app.ui.components

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.formatting.ClassTimeFormatter
import app.theme.ThemePersistence
import logging.Tracer.begin
import logging.Tracer.log
import logging.Tracer.mark
import app.ui.adapter.ComponentAdapter
import app.ui.adapter.ComponentViewHolder
import app.ui.instructors.InstructorListItem
import app.ui.rows.ColorSpec
import com.caldano.st8.R

class ClassDetailsViewHolder(
    private val view: View,
    private val themePersistence: ThemePersistence,
    private val componentAdapter: ComponentAdapter
) : ComponentViewHolder<BaseClassComponent>(view) {

    init {
        begin()
    }

    private val className by lazy { view.findViewById<TextView>(R.id.details_text_class_name) }
    private val classTime by lazy { view.findViewById<TextView>(R.id.details_text_class_time) }
    /**
     * Attaching the adapter inside the lazy initializer sets it once per holder, on the first
     * bind, because both branches at the end of bind read this property.
     */
    private val instructors by lazy {
        view.findViewById<RecyclerView>(R.id.recyclerview_detail_instructors).apply {
            adapter = componentAdapter
        }
    }
    private val roomName by lazy { view.findViewById<TextView>(R.id.details_room_name) }
    private val classDuration by lazy { view.findViewById<TextView>(R.id.details_class_duration) }

    @SuppressLint("SetTextI18n")
    override fun bind(previousItem: BaseClassComponent?, current: BaseClassComponent) {
        mark()
        className.text = current.scheduledClass.classEntity.name + current.name
        classDuration.text = current.scheduledClass.classType?.durationFormatted
        // A missing location leaves the part before the slash empty, e.g. " / Room A".
        roomName.text =
            "${current.scheduledClass.location?.name ?: ""} / ${current.scheduledClass.classEntity.classroomName}"
        classTime.text = ClassTimeFormatter.format(current.scheduledClass)

        val isReservedClass = current is ReservedClassDetailsComponent
        if (isReservedClass) {
            view.setBackgroundColor(themePersistence.backgroundColor)
        }
        val instructorNames = current.scheduledClass.instructors
        if (instructorNames.isNotEmpty()) {
            // This when has no else branch, so it compiles only while these two subtypes cover
            // every BaseClassComponent; a new subtype needs its own case here.
            val textColor = when (current) {
                is ReservedClassDetailsComponent -> ColorSpec.ThemeColor(themePersistence.textColor)

                is StandardClassDetailsComponent -> ColorSpec.Resource(android.R.color.black)
            }

            instructors.visibility = View.VISIBLE
            componentAdapter.submitList(
                instructorNames.map {
                    log { "map: Instructor=$it" }
                    InstructorListItem(
                        id = it.id,
                        instructorName = it.name,
                        nameTextSize = 0,
                        checkMarkSize = 0,
                        selectedBackgroundColor = ColorSpec.Resource(android.R.color.transparent),
                        selectedTextColor = textColor
                    )
                }
            )
        } else {
            instructors.visibility = View.GONE
        }
    }
}
