/*
 * Fills the system-maintenance banner. Start and end instants are each split into a formatted time
 * and date, and the four strings go into one string resource. The icon is tinted with the
 * component's colour. The close button sends HideSystemMaintenanceBanner, carrying the component's
 * message, through the shared message handler.
 */
package app.ui.components

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import logging.Tracer
import app.ui.common.HideSystemMaintenanceBanner
import app.ui.common.MessageHandler
import app.ui.common.NamedBase
import app.ui.adapter.ComponentViewHolder
import app.util.Dates
import com.google.android.material.textview.MaterialTextView
import com.caldano.st8.R

class SystemMaintenanceViewHolder(
    view: View,
    private val activityEventSender: MessageHandler<NamedBase>
) : ComponentViewHolder<MaintenanceBannerComponent>(view) {
    init { Tracer.main.logInit() }

    private val iconView: AppCompatImageView by lazy {
        view.findViewById<AppCompatImageView>(R.id.icon_system_maintenance)
    }

    private val descriptionView: MaterialTextView by lazy {
        view.findViewById<MaterialTextView>(R.id.system_maintenance_description)
    }

    private val closeButton: AppCompatImageView by lazy {
        view.findViewById<AppCompatImageView>(R.id.icon_system_maintenance_close)
    }

    override fun bind(previousComponent: MaintenanceBannerComponent?, component: MaintenanceBannerComponent) {
        Tracer.main.logCall()
        // Resources are resolved with the context carried by the component rather than one taken
        // from the view.
        val context = component.context

        val startTime = Dates.formatTime(component.start)
        val startDate = Dates.formatDate(component.start)

        val endTime = Dates.formatTime(component.end)
        val endDate = Dates.formatDate(component.end)

        // The argument order (start time, start date, end time, end date) must match the
        // placeholder order in the string resource, or the times and dates will appear in the
        // wrong slots.
        descriptionView.text =
            context.getString(
                R.string.system_maintenance_description_text,
                startTime,
                startDate,
                endTime,
                endDate
            )

        // The icon drawable is tinted with the colour int from the component, recomputed on every
        // bind.
        iconView.setColorFilter(component.iconColor.color)

        // Re-installed per bind, so closing always hides the banner for the currently bound
        // message.
        closeButton.setOnClickListener {
            onCloseClick(component, it)
        }
    }

    private fun onCloseClick(component: MaintenanceBannerComponent, it: View) {
        Tracer.main.logClick { "CLICK: closeSystemMaintenance" }
        activityEventSender.handle(HideSystemMaintenanceBanner(component.message))
    }
}
