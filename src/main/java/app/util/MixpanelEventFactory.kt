package app.util

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Tracer
import org.json.JSONObject

/**
 * The Mixpanel properties of a check-in: the class, its type, its first instructor and its studio.
 * Without a class the properties are empty.
 */
object MixpanelEventFactory {

    fun create(scheduledClass: ScheduledClass?): JSONObject {
        Tracer.trace { "scheduledClass=$scheduledClass" }
        val properties = JSONObject()
        scheduledClass ?: return properties
        return properties
            .put("class_id", scheduledClass.classEntity.id)
            .put("class_name", scheduledClass.classEntity.name)
            .put("class_start", scheduledClass.classEntity.startDateTime?.toString())
            .put("class_type", scheduledClass.classType?.name)
            .put("instructor", scheduledClass.instructors.firstOrNull()?.name)
            .put("class_location", scheduledClass.location?.name)
    }

    fun createEvent(scheduledClass: ScheduledClass?): JSONObject = create(scheduledClass)

    fun checkInProperties(checkIn: ScheduledClass?): JSONObject = create(checkIn)
}
