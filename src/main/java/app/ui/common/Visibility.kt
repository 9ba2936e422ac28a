/*
 * Two-state show or hide value carried by VisibilityRelay.
 */
package app.ui.common

enum class Visibility {
    SHOW, HIDE
}
