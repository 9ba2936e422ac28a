package checkin

import androidx.room.Room
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReservationCheckInHelperTest {
    @Test
    fun storedCheckInsAreFoundByInstructorAndClassType() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.reservationDao()
        dao.insert(CheckInInfo(reservationId = 1, instructorId = 7, classTypeId = 3, checkInTime = 100))
        dao.insert(CheckInInfo(reservationId = 2, instructorId = 7, classTypeId = 4, checkInTime = 200))

        assertEquals(2, ReservationCheckInHelper.findByInstructorId(dao, "7")?.reservationId)
        assertEquals(1, ReservationCheckInHelper.getCheckInInfo(dao, 7, 3)?.reservationId)
        assertNull(ReservationCheckInHelper.getCheckInInfo(dao, 8, 3))
        db.close()
    }
}
