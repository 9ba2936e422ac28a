/*
 * Sends errors to Sentry and sets a process-wide uncaught exception handler. Under Robolectric or
 * Espresso, initIfEnabled skips setup. Otherwise initSentry registers reportToSentry as Tracer's
 * reporter and initializes the SDK. reportToSentry builds one event from a throwable, a tag and a
 * message key. The event gets the resolved message, global tags, converted stack frames, a level
 * mapped from the tag, device details and recent logcat breadcrumbs. When Sentry is disabled or
 * the message is not reportable, the report is only logged locally.
 */
package app.util

import android.os.Build
import com.caldano.gritty.GrittyApplication
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.Message
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import java.io.BufferedReader
import java.io.InputStreamReader
import logging.Tracer

class SentryReporter {
    companion object {
        fun installUncaughtHandler() {
            Tracer.debug()

            // The type check stops repeated calls from installing a second tracer handler; a
            // default handler of any other type is replaced.
            if (Thread.getDefaultUncaughtExceptionHandler() !is UncaughtExceptionTracer) {
                Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionTracer())
            }
        }

        fun initIfEnabled(clientName: String, environment: String, dsn: String) {
            Tracer.debug()

            if (GrittyApplication.isRobolectric || GrittyApplication.isRunningUnderEspresso) {
                Tracer.warn { "SENTRY IS DISABLED FOR TESTING" }
            } else {
                initSentry(clientName, environment, dsn)
            }
        }

        fun initSentry(clientName: String, environment: String, dsn: String) {
            Tracer.debug()

            // The reporter is registered before Sentry.init, so a report arriving earlier fails
            // the isEnabled check in reportToSentry and is dropped.
            Tracer.setReporter(this::reportToSentry)

            val options = SentryOptions()
            options.dsn = dsn
            options.isAttachStacktrace = true
            options.isDebug = false
            options.environment = environment
            options.sentryClientName = clientName
            options.serverName = clientName

            Sentry.init(options)
        }

        @Suppress(
            "LongMethod",
            "TooGenericExceptionCaught",
            "ComplexMethod",
        )
        fun reportToSentry(t: Throwable?, tag: String, key: String) {
            Tracer.debug { "t=$t" }

            // Every "ex_" in the key becomes "en_" before lookup, e.g. "ex_timeout" becomes
            // "en_timeout".
            val message = ErrorMessageFactory.create(key.replace("ex_", "en_"))

            if (!Sentry.isEnabled() || !isReportable(message)) {
                Tracer.exception(t) { "IGNORED SENTRY EXCEPTION cause=$message, tag=$tag" }
                return
            }

            // Tags go on the shared scope rather than on this event, so each report overwrites the
            // previous report's values.
            Sentry.setTag("info", tag)
            Sentry.setTag("message", message)

            val sentryMessage = Message()
            sentryMessage.message = message

            val event = SentryEvent()

            if (t != null) {
                val sentryException = SentryException()
                sentryException.threadId = Thread.currentThread().id
                sentryException.value = t.message
                sentryException.stacktrace = buildStackTrace(t)

                event.setExceptions(listOf(sentryException))
            }

            Sentry.configureScope {
                setDeviceContexts(it)
            }

            // Tags must match exactly, including padding and asterisks; e.g. "* ERROR" maps to
            // ERROR, but a bare "ERROR" falls to INFO.
            event.setLevel(
                when (tag) {
                    "  DEBUG" -> SentryLevel.DEBUG
                    "* ERROR" -> SentryLevel.ERROR
                    "*!WTF!*" -> SentryLevel.FATAL
                    "WARNING" -> SentryLevel.WARNING
                    else -> SentryLevel.INFO
                },
            )

            event.setMessage(sentryMessage)
            attachLogcat(event)

            Sentry.captureEvent(event)
        }

        private fun buildStackTrace(t: Throwable): SentryStackTrace {
            Tracer.debug()

            val stackTrace = SentryStackTrace()
            val frames = ArrayList<SentryStackFrame>()

            val elements = t.stackTrace

            // Frames are copied in the throwable's order, innermost call first, and every frame is
            // marked in-app whatever its class.
            for (el in elements) {
                val frame = SentryStackFrame()
                frame.filename = el.fileName
                frame.lineno = el.lineNumber
                frame.function = el.methodName
                frame.module = el.className
                frame.isInApp = true
                frames.add(frame)
            }

            stackTrace.setFrames(frames.toList())

            return stackTrace
        }

        @Suppress("MagicNumber")
        private fun setDeviceContexts(scope: Scope) {
            scope.setContexts("brand", "${Build.BRAND}")
            scope.setContexts("model", "${Build.MODEL}")
            scope.setContexts("device", "${Build.DEVICE}")

            scope.setContexts("android", "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})")

            scope.setContexts("hardware", "${Build.HARDWARE}")
            scope.setContexts("display", "${Build.DISPLAY}")
            scope.setContexts("board", "${Build.BOARD}")
        }

        // Adds the last 50 logcat lines of this process to the event as breadcrumbs
        private fun attachLogcat(event: SentryEvent) {
            Tracer.debug()

            try {
                val pid = android.os.Process.myPid()

                val cmd = "logcat -t 50 --pid $pid *:D"

                // -t makes logcat dump its recent lines and exit, so readText below finishes; *:D
                // keeps debug level and above.
                val process = Runtime.getRuntime().exec(cmd)

                val bufferedReader = BufferedReader(
                    InputStreamReader(process.inputStream, Charsets.UTF_8),
                )

                val logcat = bufferedReader.use { it.readText() }

                val lines = logcat.split("\n")

                if (lines.isNotEmpty()) {
                    lines.forEach {
                        event.addBreadcrumb(it)
                    }
                }
            } catch (ex: Exception) {
                // A failure while running or reading logcat is only logged, and the event is still
                // captured with any breadcrumbs added so far.
                Tracer.error { "ex=$ex" }
            }
        }
    }
}
