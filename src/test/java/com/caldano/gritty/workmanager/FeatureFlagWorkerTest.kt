package com.caldano.gritty.workmanager

import androidx.work.OneTimeWorkRequestBuilder
import backend.StudioBackend
import com.caldano.gritty.GrittyApplication
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.runWork
import start.startWorkManager

/** The flags worker reads ConfigCat's config file, which the backend stand-in serves from its data. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagWorkerTest {
    private val backend = StudioBackend(8080).apply { start() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aFlagTurnedOnInTheStandInIsOnAfterTheWorkerRuns() {
        startWorkManager()
        val flags = GrittyApplication.instance.component.featureFlagStore
        assertFalse(flags.isGamificationEnabled())

        runWork(OneTimeWorkRequestBuilder<FeatureFlagWorker>().build())

        assertTrue(flags.isGamificationEnabled())
        assertFalse(flags.isYearInReviewEnabled())
    }
}
