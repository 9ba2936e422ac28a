package app.widgetactions

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.widget.WidgetActionableView
import com.caldano.gritty.widgets.TodayClassWidget
import com.caldano.st8.R

/**
 * Binds the widget's taps while the user is signed out: the text asks the widget to open the
 * sign-in, the icon asks it to refresh.
 */
object RefreshWidget {

    fun refresh(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.text_classes_widget, broadcast(context, WidgetActionableView.LogInView.action, 1))
        views.setOnClickPendingIntent(R.id.image_widget_icon_background, broadcast(context, AppWidgetManager.ACTION_APPWIDGET_UPDATE, 2))
    }

    private fun broadcast(context: Context, action: String, requestCode: Int): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            requestCode,
            Intent(context, TodayClassWidget::class.java).setAction(action),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
