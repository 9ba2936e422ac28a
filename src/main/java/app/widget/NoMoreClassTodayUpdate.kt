/*
 * Redraws one widget for the no-classes state. The icon is fetched on the IO dispatcher, then the
 * class detail views and the button are hidden, the no-classes text is shown and the gray gradient
 * is applied.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.caldano.st8.R
import logging.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class NoMoreClassTodayUpdate(private val views: RemoteViews, private val context: Context, private val manager: AppWidgetManager, private val appWidgetId: Int, private val widgetManager: WidgetManager) {

    suspend fun run(scope: CoroutineScope) {

        // the widget icon is loaded from its URL as a bitmap
        val widgetIcon = scope.async {
            // The await comes right after async, so run waits here and the icon is ready before
            // any view is changed.
            NoMoreClassTodayBitmapTask(widgetManager).run()
        }.await()
        // A null bitmap from a failed load is passed through as is.
        views.setImageViewBitmap(R.id.image_widget_icon, widgetIcon)

        val noClassesToday = context.resources.getString(R.string.widget_no_classes)
        views.setViewVisibility(R.id.text_time_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_location_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.text_class_name_widget, View.INVISIBLE)
        views.setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
        views.setTextViewText(R.id.text_classes_widget, noClassesToday)
        views.setViewVisibility(R.id.text_classes_widget, View.VISIBLE)
        views.setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)

        context.setGrayShaderLinearGradient(views)

        Tracer.v {
            NoMoreClassTodayLog.instance()
        }
        // RemoteViews setters only queue actions, and nothing shows until this push.
        manager.updateAppWidget(appWidgetId, views)
    }
}
