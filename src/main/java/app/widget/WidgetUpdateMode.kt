package app.widget

/**
 * How the widgets are refreshed: NORMAL redraws each widget from today's reservations.
 */
enum class WidgetUpdateMode {
    NORMAL,
}
