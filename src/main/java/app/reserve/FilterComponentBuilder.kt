/*
 * Turns the current ScheduleFilter and the available ScheduleFilterOptions into a flat list of
 * display rows for three filter sections: instructors, class types and rooms. Each section is a
 * FilterHeaderRow followed either by up to three option rows, each with a divider after it, or by
 * a spacer, a none-available row and a spacer when there are no options. Option rows are checked
 * when the filter's matching list contains them. The class holds no state, so one instance serves
 * any number of calls.
 */
package app.reserve

import logging.Tracer
import logging.Tracer.debug
import logging.Tracer.logCreation
import logging.Tracer.logEntry
import app.ui.adapter.Component
import app.ui.components.FilterHeaderRow
import app.ui.components.InstructorRow
import app.ui.rows.EmptyRow
import app.ui.rows.FilterRow
import app.ui.spacing.DividerRow
import app.ui.spacing.SpacerRow
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ScheduleFilterOptions
import com.caldano.st8.R

class FilterComponentBuilder {
    init {
        Tracer.logCreation()
    }

    /**
     * Sections come out in fixed order, and in each one the header is appended first even though
     * its option rows were built beforehand. Example: 5 instructors with 2 selected give a header
     * with selectionCount 2 and hasMore true, then 3 InstructorRows and 3 dividers, 7 rows in all.
     */
    fun buildFilterComponents(scheduleFilter: ScheduleFilter, scheduleFilterOptions: ScheduleFilterOptions): List<Component> {
        Tracer.logEntry()
        val components = mutableListOf<Component>()

        // Instructor filter component and selected options
        val instructors = scheduleFilterOptions.instructors
        // Selection is tested with contains, so an option counts as selected only when it equals
        // an element of this list.
        val selectedInstructors = scheduleFilter.instructors

        val instructorOptionsComponents = mutableListOf<Component>()

        // take(3) shows at most three options, and fewer when fewer exist; an empty option list
        // leaves this list empty, which sends the section to the else branch, and index keeps each
        // divider id distinct within the section.
        instructors.take(3).forEachIndexed { index, instructor ->
            val isSelected = selectedInstructors.contains(instructor)
            instructorOptionsComponents += InstructorRow(
                instructor = instructor,
                selected = isSelected,
                nameStyle = R.style.Body2,
            )
            // Divider
            instructorOptionsComponents += DividerRow(
                id = "Instructor Divider: $index",
                leftIndentationDp = 16,
                rightIndentationDp = 16,
            )
        }

        // selectionCount is the size of the whole selected list, so it may count choices beyond
        // the three shown; hasMore is true only for four or more options.
        components += FilterHeaderRow(
            filterType = FilterType.INSTRUCTOR,
            selectionCount = selectedInstructors.size,
            hasMore = instructors.size > 3
        )

        // With no options the section becomes header, 8dp spacer, an EmptyRow with the
        // none_available text and another 8dp spacer, so it never shows a bare header.
        if (instructorOptionsComponents.isNotEmpty()) {
            components += instructorOptionsComponents
        } else {
            // Spacer
            components += SpacerRow(
                id = "Instructor Options Top Spacer",
                heightInDp = 8,
            )

            // None Available Option
            components += EmptyRow(
                identifier = "Empty Instructor Options",
                text = GrittyApplication.instance.resources.getString(R.string.none_available),
            )

            // Spacer
            components += SpacerRow(
                id = "Empty Instructor Options Top Spacer",
                heightInDp = 8,
            )
        }

        // Class Type filter component and selected options
        val classTypes = scheduleFilterOptions.classTypes
        val selectedClassTypes = scheduleFilter.classTypes

        val classTypeOptionsComponents = mutableListOf<Component>()
        classTypes.take(3).forEachIndexed { index, classType ->
            val selectedTypeName = GrittyApplication.Companion.instance.resources.getString(R.string.class_type)
            val selectedTypeId = classType.id
            // A class type with no name is labelled by the class_type string, a colon and its id;
            // for id 42 the text ends in ": 42".
            val selectedTypeDescription = classType.name ?: "$selectedTypeName: ${classType.id}"

            val isSelected = selectedClassTypes.contains(classType)
            classTypeOptionsComponents += FilterRow(
                id = selectedTypeId,
                text = selectedTypeDescription,
                isChecked = isSelected,
                textStyle = R.style.Body2,
            )
            // Divider
            classTypeOptionsComponents += DividerRow(
                id = "ClassType Divider: $index",
                leftIndentationDp = 16,
                rightIndentationDp = 16,
            )
        }

        // Each section gives its spacers and dividers their own prefixed ids, so these ids differ
        // from those of the other sections.
        components += FilterHeaderRow(
            filterType = FilterType.CLASS_TYPE,
            selectionCount = selectedClassTypes.size,
            hasMore = classTypes.size > 3
        )

        // Add all Class Type options to the components list
        if (classTypeOptionsComponents.isNotEmpty()) {
            components += classTypeOptionsComponents
        } else {
            // Spacer
            components += SpacerRow(
                id = "ClassType Options Top Spacer",
                heightInDp = 8,
            )

            // None Available Option
            components += EmptyRow(
                identifier = "Empty ClassType Options",
                text = GrittyApplication.instance.resources.getString(R.string.none_available),
            )

            // Spacer
            components += SpacerRow(
                id = "Empty ClassType Options Top Spacer",
                heightInDp = 8,
            )
        }

        // Room filter component and selected options
        val rooms = scheduleFilterOptions.classRooms
        val selectedRooms = scheduleFilter.rooms

        val roomOptionsComponents = mutableListOf<Component>()
        // Room rows show classRoom.name directly, with no fallback label like the one class types
        // use.
        rooms.take(3).forEachIndexed { index, classRoom ->
            val isSelected = selectedRooms.contains(classRoom)
            roomOptionsComponents += FilterRow(
                id = classRoom.id,
                text = classRoom.name,
                isChecked = isSelected,
                textStyle = R.style.Body2,
            )
            // Divider
            roomOptionsComponents += DividerRow(
                id = "Room Divider: $index",
                leftIndentationDp = 16,
                rightIndentationDp = 16,
            )
        }

        components += FilterHeaderRow(
            filterType = FilterType.ROOM,
            selectionCount = selectedRooms.size,
            hasMore = rooms.size > 3
        )

        // Add all Room options to the components list
        if (roomOptionsComponents.isNotEmpty()) {
            components += roomOptionsComponents
        } else {
            // Spacer
            components += SpacerRow(
                id = "Room Options Top Spacer",
                heightInDp = 8,
            )

            // None Available Option
            components += EmptyRow(
                identifier = "Empty Room Options",
                text = GrittyApplication.instance.resources.getString(R.string.none_available),
            )

            // Spacer
            components += SpacerRow(
                id = "Empty Room Options Top Spacer",
                heightInDp = 8,
            )
        }

        Tracer.debug { "components=$components" }
        return components
    }
}
