package app.util

/**
 * How an edit is written: APPLY returns at once and writes in the background, COMMIT blocks
 * until the write is done.
 */
enum class CommitMode {
    APPLY,
    COMMIT
}
