/*
 * Tests ReservationCheckInHelper and CustomerSurveyUtil on an in-memory Room AppDatabase. A new
 * database is built for each test and closed afterwards. The first test stores check-in rows and
 * looks them up by instructor alone and by instructor together with class type. The second turns
 * in-app review prompts off. It then shows that a reservation with a known instructor but a new
 * class type neither queues a launch dialog nor stores a row for that pair.
 */
package checkin

import androidx.room.Room
import app.home.state.LaunchDialog
import app.ui.common.CustomerSurveyUtil
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.ClassEntity
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.Reservation
import com.caldano.gritty.repository.models.ScheduledClass
import com.caldano.gritty.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReservationCheckInHelperTest {
    /**
     * Room rejects queries on the main thread unless this is set, and the dao calls here run on
     * the test's main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.reservationDao()

    @After
    fun close() = db.close()

    @Test
    fun storedCheckInsAreFoundByInstructorAndClassType() = runBlocking {
        dao.insert(CheckInInfo(reservationId = 1, instructorId = 7, classTypeId = 3, checkInTime = 100))
        dao.insert(CheckInInfo(reservationId = 2, instructorId = 7, classTypeId = 4, checkInTime = 200))

        // Both rows have instructor 7, passed here as the string "7"; the row expected back is
        // reservation 2, the one with checkInTime 200.
        assertEquals(2, ReservationCheckInHelper.findByInstructorId(dao, "7")?.reservationId)
        // Both ids must match: (7, 3) gives reservation 1, while (8, 3) matches no row and gives
        // null.
        assertEquals(1, ReservationCheckInHelper.getCheckInInfo(dao, 7, 3)?.reservationId)
        assertNull(ReservationCheckInHelper.getCheckInInfo(dao, 8, 3))
    }

    /**
     * The instructor id and the class-type id go in as strings, while the dao rows hold them as
     * numbers.
     */
    private fun reservation(id: String, instructorId: String, classTypeId: String) = Reservation(
        id,
        ScheduledClass(
            ClassEntity(id, "Ride", null, null, null, null, null, null, LayoutFormat.FCFS, null, null, false),
            ClassType(classTypeId, null, null, null, null, false),
            listOf(Instructor(instructorId, "", "Sam", null, null, null, null, null)),
            null
        ),
        null, "Check in", "standard", true, true, false, null, false, false, false, null, null
    )

    @Test
    fun withReviewPromptsOffAClassOfANewInstructorAndClassTypeStoresNoSurveyAndQueuesNoDialog() = runBlocking {
        dao.insert(CheckInInfo(reservationId = 1, instructorId = 7, classTypeId = 3, checkInTime = 100))
        val app = GrittyApplication.instance.component
        // Review prompts are turned off before the call; the assertions below hold for that
        // setting.
        app.preferenceStore.setInAppReviewPromptEnabled(false)
        val dialogs = ArrayDeque<LaunchDialog>()

        // Only instructor 7 with class type 3 is stored, so instructor 7 with class type 4 is a
        // pair not seen before.
        CustomerSurveyUtil.handleForInstrAndClassCombination(dao, reservation("2", "7", "4"), app.marianaSettings, dialogs)

        assertTrue(dialogs.isEmpty())
        // Nothing is stored for the pair (7, 4).
        assertNull(ReservationCheckInHelper.getCheckInInfo(dao, 7, 4))
    }
}
