/*
 * The two display choices, current or next, carried by the ShowModeViewModel relay.
 */
package app.ui.common

enum class ShowMode {
    SHOW_CURRENT,
    SHOW_NEXT
}
