package app.util

import backend.CrashRecorder
import com.caldano.gritty.GrittyApplication
import com.caldano.st8.R
import io.sentry.Sentry
import java.io.File
import java.io.PrintStream
import logging.Tracer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import start.awaitOn

/** Crash reports against the crash stand-in on the port that sentry_dsn names. */
@RunWith(RobolectricTestRunner::class)
class SentryReporterTest {
    /**
     * Listens on 8082, the port that sentry_dsn names, so reports sent by Sentry land in
     * recorder.events.
     */
    private val recorder = CrashRecorder(8082).apply { start() }

    @After
    fun stop() {
        // Closed after each test, so the next test's initSentry starts from a closed Sentry.
        Sentry.close()
        recorder.stop()
    }

    /** Sentry starts as the app starts it on a device (initIfEnabled leaves it off under Robolectric); the device's log is target/logcat.txt. */
    @Test
    fun anUncaughtExceptionReachesTheCrashReportsWithTheLogLines() {
        // Log lines are mirrored to target/logcat.txt and flushed on every write.
        ShadowLog.stream = PrintStream(File("target/logcat.txt").outputStream(), true)
        val app = GrittyApplication.instance
        SentryReporter.initSentry(app.packageName, app.getString(R.string.sentry_environment), app.getString(R.string.sentry_dsn))

        // join only waits for the thread to end. The report may reach the recorder later, which is
        // why the lookup below polls.
        Thread({ throw IllegalStateException("chain slipped") }, "ride-crash").apply { start(); join() }

        // Reports are matched by their message, which names the crashing thread.
        val report = awaitOn { recorder.events.firstOrNull { it["message"]?.asJsonObject?.get("message")?.asString == "uncaught exception in thread=ride-crash" } }
        val logLines = report["breadcrumbs"].toString()
        // The breadcrumbs must hold the log line written for the uncaught exception.
        assertTrue(logLines, logLines.contains("uncaughtException(): uncaught exception in thread=ride-crash"))
    }

    /** The report's frames are those of the exception, where it was made, not those of the thread that reports it. */
    @Test
    fun aCrashReportCarriesTheFramesOfItsException() {
        val app = GrittyApplication.instance
        SentryReporter.initSentry(app.packageName, app.getString(R.string.sentry_environment), app.getString(R.string.sentry_dsn))
        val thrown = IllegalStateException("pedal snapped")

        Thread({ throw thrown }, "ride-pedal").apply { start(); join() }

        val report = awaitOn { recorder.events.firstOrNull { it["message"]?.asJsonObject?.get("message")?.asString == "uncaught exception in thread=ride-pedal" } }
        // Frames of the first exception value in the report.
        val frames = report["exception"].asJsonObject["values"].asJsonArray[0].asJsonObject["stacktrace"].asJsonObject["frames"].asJsonArray
        // Compared by method name, in the same order as thrown.stackTrace.
        assertEquals(thrown.stackTrace.map { it.methodName }, frames.map { it.asJsonObject["function"].asString })
    }

    /** Tracking turned off closes Sentry; an error is then kept in the local log, once. */
    @Test
    fun afterTrackingIsTurnedOffAnErrorStaysInTheLocalLog() {
        val app = GrittyApplication.instance
        SentryReporter.initSentry(app.packageName, app.getString(R.string.sentry_environment), app.getString(R.string.sentry_dsn))
        // Turned off after init, so the error below is logged locally rather than sent.
        GrittyApplication.disableAnalytics()

        Tracer.error { "class list failed" }

        assertTrue(ShadowLog.getLogs().any { it.msg.contains("IGNORED SENTRY EXCEPTION cause=class list failed") })
    }
}
