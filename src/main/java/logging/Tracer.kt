/*
 * Each public name is a one-line call to write with a fixed level. The trace, init and lifecycle
 * names log at VERBOSE; invoke, d, debug, log and logMessage at DEBUG; info and the event, action
 * and click names at INFO; the warn names at WARN; and error, exception and logException at ERROR.
 * Only debug, exception and logException pass a Throwable on. The reporter and the per-thread
 * guard are the object's only mutable state.
 */
package logging

import android.util.Log

/**
 * The app's logging facade. Every name logs through android.util.Log at its level, tagged with
 * the calling class and prefixed with the calling method; the message lambdas run only when the
 * line is written. Warnings and errors also go to the reporter that [setReporter] registers, except
 * the ones that the reporter itself writes while it reports.
 */
object Tracer {
    /**
     * Both are the object itself, so calls through either behave as calls on Tracer.
     */
    val DEFAULT = this
    val main = this

    /**
     * Null until setReporter is called; while null, warnings and errors are only written to Log.
     */
    private var reporter: ((Throwable?, String, String) -> Unit)? = null
    /**
     * True while this thread is inside the reporter; an unset value reads as null, which the check
     * treats as false.
     */
    private val reporting = ThreadLocal<Boolean>()

    /** `Tracer<Owner>()` names the owner at the call site; the tag still comes from the caller. */
    inline operator fun <reified T> invoke(): Tracer = this
    operator fun invoke(message: () -> String) = write(Log.DEBUG, null, message)

    /**
     * Each call replaces the previous reporter, which receives the throwable, the level label and
     * the message.
     */
    fun setReporter(reporter: (Throwable?, String, String) -> Unit) {
        this.reporter = reporter
    }

    /**
     * From here to stop, every name is the same VERBOSE call; without a message the line shows
     * only the method.
     */
    fun v(log: (() -> String)? = null) = write(Log.VERBOSE, null, log)
    fun verbose(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun trace(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun t(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun traced(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun lazyTrace(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun quickVerbose(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun traceCall(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun traceMethod(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun logCall(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun logFunction(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun logEntry(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun enter(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun begin(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun mark(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun method(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun methodEntered(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun lifecycle(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun logLifecycle(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun setup(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun start(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)
    fun stop(message: (() -> String)? = null) = write(Log.VERBOSE, null, message)

    /**
     * These constructor names all write "<init>"; when one is called from a constructor, the line
     * reads "<init>(): <init>".
     */
    fun traceInit() = write(Log.VERBOSE, null) { "<init>" }
    fun traceConstructor() = traceInit()
    fun construct() = traceInit()
    fun constructed() = traceInit()
    fun created() = traceInit()
    fun objectCreated() = traceInit()
    fun quickCreate() = traceInit()
    fun logInit(message: (() -> String)? = null) = write(Log.VERBOSE, null) { "<init> " + message?.invoke().orEmpty() }
    fun logConstruction() = traceInit()
    fun logConstructor() = traceInit()
    fun logCreate() = traceInit()
    fun logCreation() = traceInit()
    fun markConstructor() = traceInit()

    fun debug(t: Throwable? = null, message: (() -> String)? = null) = write(Log.DEBUG, t, message)
    fun d(message: (() -> String)? = null) = write(Log.DEBUG, null, message)
    fun log(message: (() -> String)? = null) = write(Log.DEBUG, null, message)
    fun logMessage(message: (() -> String)? = null) = write(Log.DEBUG, null, message)

    fun info(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun event(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun logEvent(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun traceEvent(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun action(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun click(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun traceClick(message: (() -> String)? = null) = write(Log.INFO, null, message)
    fun logClick(message: (() -> String)? = null) = write(Log.INFO, null, message)

    fun w(message: (() -> String)? = null) = write(Log.WARN, null, message)
    fun warn(message: (() -> String)? = null) = write(Log.WARN, null, message)
    fun warning(message: (() -> String)? = null) = write(Log.WARN, null, message)
    fun quickWarn(message: (() -> String)? = null) = write(Log.WARN, null, message)

    fun error(message: (() -> String)? = null) = write(Log.ERROR, null, message)
    fun exception(t: Throwable?, message: (() -> String)? = null) = write(Log.ERROR, t, message)
    fun logException(t: Throwable?, message: (() -> String)? = null) = write(Log.ERROR, t, message)

    /**
     * Labels padded to seven characters. Write looks them up only for WARN and ERROR, which are
     * both present, so getValue finds them.
     */
    private val labels = mapOf(
        Log.VERBOSE to "VERBOSE",
        Log.DEBUG to "  DEBUG",
        Log.INFO to "   INFO",
        Log.WARN to "WARNING",
        Log.ERROR to "* ERROR",
    )

    private fun write(priority: Int, t: Throwable?, message: (() -> String)?) {
        // A new Throwable captures the current stack. Skipping every frame of this class finds the
        // code that called the public method, however many Tracer methods lie between.
        val caller = Throwable().stackTrace.firstOrNull { it.className != Tracer::class.java.name }
        // Keeps the simple class name and drops nested or lambda suffixes: a frame of
        // app.ui.Foo$onClick$1 tags the line Foo.
        val tag = caller?.className?.substringAfterLast('.')?.substringBefore('$') ?: "Tracer"
        // The message lambda runs here, and for WARN and ERROR it runs a second time below when
        // the reporter is called.
        val text = "${caller?.methodName}(): ${message?.invoke().orEmpty()}" +
            (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, tag, text)
        // Levels rise from VERBOSE 2 to ERROR 6, so VERBOSE, DEBUG and INFO stop here. A thread
        // that is already reporting also stops, so a reporter that logs a warning is not called
        // again from inside itself.
        if (priority < Log.WARN || reporting.get() == true) return
        reporting.set(true)
        try {
            // The reporter gets the bare message, or, when none was given, the full text with the
            // method prefix and stack trace.
            reporter?.invoke(t, labels.getValue(priority), message?.invoke() ?: text)
        } finally {
            // Cleared in finally, so an exception from the reporter, which reaches the caller,
            // does not leave this thread's reporting switched off.
            reporting.set(false)
        }
    }
}
