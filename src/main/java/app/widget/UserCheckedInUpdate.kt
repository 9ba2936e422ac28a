/*
 * Redraws one widget for the checked-in state. After the icon is fetched on the IO dispatcher, the
 * no-classes text is hidden and the time, location, class name and button text are filled from the
 * constructor values. The button gets the green outline and the checkmark is shown, then the
 * gradient is chosen by widgetState and the views are pushed last.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.util.millisToTime
import com.caldano.st8.R
import logging.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class UserCheckedInUpdate(private val views: RemoteViews,
                                   private val context: Context,
                                   private val widgetState: String,
                                   private val manager: AppWidgetManager,
                                   private val appWidgetId: Int,
                                   private val widgetManager: WidgetManager,
                                   private val time: String,
                                   private val location: String,
                                   private val className: String,
                                   private val buttonText: String) {
    suspend fun run(scope: CoroutineScope) {

        // The await comes at once, so the bitmap is in hand before any view changes, and a null
        // from a failed load is set as is.
        val widgetIcon = scope.async {
            UserCheckedInBitmapTask(widgetManager).run()
        }.await()
        views.setImageViewBitmap(R.id.image_widget_icon, widgetIcon)
        views.setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
        // The time String is converted by millisToTime before it is displayed.
        views.setTextViewText(R.id.text_time_widget, time.millisToTime())
        views.setTextViewText(R.id.text_location_widget, location)
        views.setTextViewText(R.id.text_class_name_widget, className)
        views.setTextViewText(R.id.button_action_widget, buttonText)
        // RemoteViews invokes the view's setBackgroundResource method by name, passing the green
        // outline drawable.
        views.setInt(
            R.id.button_layout_widget,
            "setBackgroundResource",
            R.drawable.button_widget_outline_green
        )
        views.setViewVisibility(R.id.text_time_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.VISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_action_widget, View.VISIBLE)
        // The checkmark is shown only in this state; the layout hides it.
        views.setViewVisibility(R.id.ic_checkmark_widget, View.VISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.VISIBLE)

        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        context.setColoredShaderLinearGradient(views, position = widgetState)

        Tracer.v {
            UserCheckedInLog.instance()
        }
        // The push comes last because the setters above only queue actions on views.
        manager.updateAppWidget(appWidgetId, views)
    }
}
