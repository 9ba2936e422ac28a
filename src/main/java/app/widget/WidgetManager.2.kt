package app.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.widget.RemoteViews
import app.util.DateUtils2
import com.caldano.st8.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import logging.Tracer

@Singleton
class WidgetManager @Inject constructor(
    private val iconSource: IconSource
) {

    suspend fun CoroutineScope.updateViewForBeforeCheckInOpen(
        views: RemoteViews,
        context: Context,
        appWidgetKey: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetManager: WidgetManager,
        time: String,
        location: String,
        className: String
    ) {
        // The coroutine starts in the receiver scope and this function returns without waiting for
        // it, so the widget is updated later and a failure in the download surfaces in that scope,
        // not to the caller.
        launch {
            // The icon is downloaded off the main thread before the views are filled in
            val bitmap = async {
                // Decoding blocks on network I/O, so it runs on the IO dispatcher; the enclosing
                // launch keeps the caller's dispatcher for the view updates and the widget push.
                withContext(context = Dispatchers.IO) {
                    // The icon comes from widgetManager's iconSource, not this instance's, so the
                    // URL depends on which manager the caller passes in.
                    BitmapFactory.decodeStream(
                        URL(widgetManager.iconSource.url())
                            .openConnection().getInputStream()
                    )
                }
            }.await()
            views.apply {
                setImageViewBitmap(R.id.image_widget_icon, bitmap)
                // The action button and its layout are hidden with INVISIBLE rather than GONE, so
                // they keep their space and the text rows do not shift when check-in opens.
                setViewVisibility(R.id.button_layout_widget, View.INVISIBLE)
                setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
                setViewVisibility(R.id.button_action_widget, View.INVISIBLE)
                setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
                setTextViewText(R.id.text_time_widget, DateUtils2.formatTime(time))
                setTextViewText(R.id.text_location_widget, location)
                setTextViewText(R.id.text_class_name_widget, className)
                setViewVisibility(R.id.text_time_widget, View.VISIBLE)
                setViewVisibility(R.id.text_location_widget, View.VISIBLE)
                setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
                setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
                // Runs after the fields above are set, so anything it changes on the same views
                // takes precedence.
                ViewModelType.BeforeCheckInOpen.setupViews(
                    context = context,
                    views = views,
                    appWidgetKey = appWidgetKey
                )
            }
            Tracer.v { "update widget display, before check in open" }
            // The widget shows nothing from this update until this call sends the filled views.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun CoroutineScope.updateViewCheckInOpen(
        views: RemoteViews,
        context: Context,
        appWidgetKey: String,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetManager: WidgetManager,
        time: String,
        location: String,
        className: String
    ) {
        launch {
            // The icon is downloaded off the main thread before the views are filled in
            val bitmap = async {
                withContext(context = Dispatchers.IO) {
                    BitmapFactory.decodeStream(
                        URL(widgetManager.iconSource.url())
                            .openConnection().getInputStream()
                    )
                }
            }.await()
            views.apply {
                setImageViewBitmap(R.id.image_widget_icon, bitmap)
                setViewVisibility(R.id.ic_checkmark_widget, View.GONE)
                setViewVisibility(R.id.text_classes_widget, View.INVISIBLE)
                setTextViewText(R.id.text_time_widget, DateUtils2.formatTime(time))
                setTextViewText(R.id.text_location_widget, location)
                setTextViewText(R.id.text_class_name_widget, className)
                setTextViewText(
                    R.id.button_action_widget,
                    context.resources.getString(R.string.check_in_now)
                )
                // RemoteViews cannot set a background directly, so the setter is called by name
                // via reflection on the hosted view.
                setInt(
                    R.id.button_layout_widget,
                    "setBackgroundResource",
                    R.drawable.button_widget_outline_yellow
                )
                setViewVisibility(R.id.text_time_widget, View.VISIBLE)
                setViewVisibility(R.id.text_location_widget, View.VISIBLE)
                setViewVisibility(R.id.text_class_name_widget, View.VISIBLE)
                // The button and its layout are made visible here because the before-open state
                // leaves them INVISIBLE on the same RemoteViews.
                setViewVisibility(R.id.button_action_widget, View.VISIBLE)
                setViewVisibility(R.id.button_layout_widget, View.VISIBLE)
                setViewVisibility(R.id.image_widget_icon_background, View.VISIBLE)
                ViewModelType.CheckInOpen.setupViews(
                    context = context,
                    views = views,
                    appWidgetKey = appWidgetKey
                )
            }
            Tracer.v { "update widget display, check in open" }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    suspend fun CoroutineScope.updateViewForMultipleClasses(
        views: RemoteViews,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetManager: WidgetManager
    ) {
        launch {
            // The icon is downloaded off the main thread before the views are filled in
            val bitmap = async {
                withContext(context = Dispatchers.IO) {
                    BitmapFactory.decodeStream(
                        URL(widgetManager.iconSource.url())
                            .openConnection().getInputStream()
                    )
                }
            }.await()
            // Only the icon changes for multiple classes; the text and visibility already on these
            // views are sent unchanged.
            views.setImageViewBitmap(R.id.image_widget_icon, bitmap)
            Tracer.v { "update widget display, multiple classes" }
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

}
