package logging

/**
 * Traces the call, then runs block and returns its result.
 */
inline fun <T> trace(block: () -> T): T {
    // Being inline, the trace is tagged with the class that calls this, not with TraceBlock.
    Tracer.trace()
    return block()
}
