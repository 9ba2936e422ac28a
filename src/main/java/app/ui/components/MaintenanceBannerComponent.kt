package app.ui.components

import android.content.res.Resources
import app.theme.ThemePersistence
import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import app.ui.rows.ColorSpec
import com.caldano.st8.R
import logging.Tracer
import org.joda.time.DateTime

/**
 * The banner announcing a maintenance window from [start] to [end]. [message] names the banner
 * ("7" or "1" days ahead) and is sent back when the banner is closed.
 */
@ComponentLayout(layoutId = R.layout.system_maintenance_component)
class MaintenanceBannerComponent(
    val message: String,
    themePersistence: ThemePersistence,
    val start: DateTime,
    val end: DateTime,
    val context: Resources
) : Component {
    init {
        Tracer.traceConstructor()
    }

    /**
     * The message is the id, so there is one banner row per message.
     */
    override val id: String = message

    /**
     * The colour is read from the theme once, when the component is built.
     */
    val iconColor = ColorSpec.ThemeColor(themePersistence.iconColor)

    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        val other = otherComponent as? MaintenanceBannerComponent ?: return false
        // The Resources are not compared; message, both times and icon colour decide whether the
        // banner differs.
        return other.message == message && other.start == start && other.end == end && other.iconColor == iconColor
    }
}
