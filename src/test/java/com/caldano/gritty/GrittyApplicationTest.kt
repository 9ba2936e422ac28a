/*
 * Checks that under Robolectric the application built from the manifest is the very instance that
 * GrittyApplication exposes as instance and as appContext, and that its Robolectric and test-run
 * flags both read true. assertSame compares identity, so equal but separate objects would fail.
 */
package com.caldano.gritty

import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GrittyApplicationTest {
    @Test
    fun theManifestsApplicationIsReachableStatically() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, GrittyApplication.instance)
        assertSame(app, GrittyApplication.appContext)
        assertTrue(GrittyApplication.isRobolectric && GrittyApplication.isTestRun)
    }
}
