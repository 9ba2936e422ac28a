/*
 * Turns a Reservation into the plain data the confirmation screen hands out: a calendar entry
 * timed by the class and its type, and share texts filled from the class and the tenant's brand.
 * Missing strings become empty.
 */
package com.caldano.gritty.ui.reserve

import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ReservationCalendarItem
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.TenantConfig

/**
 * The calendar entry of the reserved class; it ends after the class type's duration.
 */
fun Reservation.calendarItem(): ReservationCalendarItem {
    // A class with no start time starts at 0 millis.
    val start = scheduledClass.classEntity.startDateTime?.millis ?: 0L
    // With no class type the duration is 0, so the entry ends when it starts; a 45-minute class
    // starting at 1_000_000 ends at 1_000_000 + 45 * 60_000 = 3_700_000, computed in Long because
    // of the L suffix.
    val durationMinutes = scheduledClass.classType?.duration ?: 0
    return ReservationCalendarItem(
        title = scheduledClass.classEntity.name,
        description = scheduledClass.classType?.description.orEmpty(),
        startTimeMillis = start,
        endTimeMillis = start + durationMinutes * 60_000L,
        location = scheduledClass.location?.name.orEmpty()
    )
}

/**
 * The texts for sharing the reserved class, under the tenant's brand.
 */
fun Reservation.shareScheduledClass(tenantConfig: TenantConfig): ShareScheduledClass {
    val entity = scheduledClass.classEntity
    return ShareScheduledClass(
        tenantName = tenantConfig.brandName,
        startDate = entity.startDate.orEmpty(),
        startTime = entity.startTime.orEmpty(),
        locationName = scheduledClass.location?.name.orEmpty(),
        clientUrl = tenantConfig.brandUrl,
        layoutFormat = entity.layoutFormat
    )
}
