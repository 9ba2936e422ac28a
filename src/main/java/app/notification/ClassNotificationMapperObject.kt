package app.notification

import android.content.res.Resources
import com.caldano.gritty.repository.models.Reservation

/**
 * The mapping functions of ClassNotificationMapper.kt, called through the mapper's name.
 */
object ClassNotificationMapper {
    /**
     * Fully qualified so the call goes to the top-level function, not back into this member of the
     * same name.
     */
    fun buildClassNotificationInfo(resources: Resources, reservation: Reservation): ClassNotificationInfo? =
        app.notification.buildClassNotificationInfo(resources, reservation)
}
