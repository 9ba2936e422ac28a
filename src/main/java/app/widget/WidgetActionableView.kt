package app.widget

/**
 * A widget view that reacts to taps; action is the broadcast that a tap sends to the widget.
 */
sealed class WidgetActionableView(val action: String) {
    object LogInView : WidgetActionableView("com.caldano.gritty.ACTION_WIDGET_LOG_IN")
}
