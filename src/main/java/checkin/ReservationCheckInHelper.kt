package checkin

import com.caldano.gritty.repository.models.Reservation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Tracer

/**
 * Reads and stores the check-ins that decide when the customer survey is shown again. The
 * database is used on the IO dispatcher, since Room refuses the main thread.
 */
object ReservationCheckInHelper {

    suspend fun findByInstructorId(reservationDao: ReservationDao, instructorId: String): CheckInInfo? {
        Tracer.trace()
        return withContext(Dispatchers.IO) { reservationDao.findByInstructorId(instructorId.toInt()) }
    }

    suspend fun getCheckInInfo(reservationDao: ReservationDao, instructorId: Int, classTypeId: Int): CheckInInfo? {
        Tracer.trace()
        return withContext(Dispatchers.IO) { reservationDao.findByInstructorAndClassType(instructorId, classTypeId) }
    }

    /**
     * Stores the reservation with its first instructor and class type (0 when it has none), timed
     * now; an empty instructor list throws.
     */
    suspend fun insertSurvey(reservationDao: ReservationDao, reservation: Reservation) {
        Tracer.trace()
        val checkInInfo = CheckInInfo(
            reservationId = reservation.id.toInt(),
            instructorId = reservation.scheduledClass.instructors[0].id.toInt(),
            classTypeId = reservation.scheduledClass.classType?.id?.toInt() ?: 0,
            checkInTime = System.currentTimeMillis()
        )
        Tracer.trace { "insert $checkInInfo" }
        withContext(Dispatchers.IO) { reservationDao.insert(checkInInfo) }
    }
}
