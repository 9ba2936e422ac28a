/*
 * Builds text describing a shared scheduled class and wraps text in an ACTION_SEND chooser intent.
 * buildShareText picks one of two string templates depending on whether a start time exists. It
 * adds a spot label only for PAS layouts. The caller passes the resulting string to
 * createShareIntent with a ShareType, whose value becomes the MIME type.
 */
package app.ui.common

import android.content.Intent
import android.content.res.Resources
import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ShareScheduledClass
import com.caldano.gritty.repository.models.Spot
import com.caldano.st8.R
import logging.Tracer

object ShareIntentHelper {

    fun createShareIntent(textToShare: String, mimeType: ShareType): Intent {
        Tracer.trace()
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, textToShare)
            type = mimeType.value
        }
        // Wrapped in a chooser with a null title.
        return Intent.createChooser(shareIntent, null)
    }

    fun buildShareText(
        resources: Resources,
        shareScheduledClass: ShareScheduledClass,
        spot: Spot? = null
    ): String {
        Tracer.trace()

        // The spot label appears only for LayoutFormat.PAS with a non-blank spot name. For
        // example, a PAS class with spot null takes the isNullOrBlank branch and yields an empty
        // label, as does any other layout.
        val spotName = if (shareScheduledClass.layoutFormat == LayoutFormat.PAS) {
            if (spot?.name.isNullOrBlank()) {
                ""
            } else {
                resources.getString(R.string.spot_number, spot?.name)
            }
        } else {
            ""
        }
        // An empty startTime selects the notime template with five arguments. Otherwise startTime
        // is inserted after tenantName. Argument order must match the placeholders in each string
        // resource.
        return if (shareScheduledClass.startTime.isEmpty()) {
            resources.getString(
                R.string.share_reservation_copy_notime,
                shareScheduledClass.tenantName,
                spotName,
                shareScheduledClass.startDate,
                shareScheduledClass.locationName,
                shareScheduledClass.clientUrl
            )
        } else {
            resources.getString(
                R.string.share_reservation_copy,
                shareScheduledClass.tenantName,
                shareScheduledClass.startTime,
                spotName,
                shareScheduledClass.startDate,
                shareScheduledClass.locationName,
                shareScheduledClass.clientUrl
            )
        }
    }
}
