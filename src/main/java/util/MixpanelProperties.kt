package util

import app.util.MixpanelEventFactory
import com.caldano.gritty.repository.models.ScheduledClass
import org.json.JSONObject

/** The Mixpanel properties of a check-in at [scheduledClass]. */
fun createMixpanelProperties(scheduledClass: ScheduledClass): JSONObject = MixpanelEventFactory.create(scheduledClass)
