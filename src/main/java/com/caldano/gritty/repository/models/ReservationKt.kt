@file:JvmName("ReservationKt")

package com.caldano.gritty.repository.models

import logging.Tracer
import org.joda.time.format.DateTimeFormat

/**
 * True once the class has started and its duration (minutes of the class type, 0 when unknown)
 * has passed; a class without a start time has not ended.
 */
fun Reservation.isClassEnded(): Boolean {
    Tracer.traceCall()
    val start = scheduledClass.classEntity.startDateTime ?: return false
    // For example, a 45-minute class starting at 19:00 has ended from 19:45. With no class type it
    // has ended from 19:00.
    return start.plusMinutes(scheduledClass.classType?.duration ?: 0).isBeforeNow
}

/**
 * The class name, its start (medium date and short time of the default locale), the studio and
 * the instructors, one per line; missing parts are left out.
 */
fun Reservation.getReservationInfo(): String {
    Tracer.traceCall()
    val start = scheduledClass.classEntity.startDateTime?.toString(DateTimeFormat.forStyle("MS"))
    val instructors = scheduledClass.instructors.joinToString { it.name }
    // listOfNotNull drops a missing start or studio. The filter drops an empty instructor list.
    return listOfNotNull(scheduledClass.classEntity.name, start, scheduledClass.location?.name, instructors)
        .filter { it.isNotBlank() }
        .joinToString("\n")
}
