/*
 * An exception that carries the given thread's current stack trace, not the creating thread's.
 */
package util.trace

class ThreadSnapshotException(
    thread: Thread
) : Exception() {
    init {
        stackTrace = thread.stackTrace
    }
}
