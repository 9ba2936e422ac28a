/*
 * A no-argument function object that always returns fixed text naming Editor.commit().
 */
package app.util

object CommitEditorMessage : () -> String {
    override fun invoke(): String {
        return "Editor.commit()"
    }
}
