package app.membership

import android.content.res.Resources
import com.caldano.gritty.repository.models.Membership
import com.caldano.st8.R
import logging.Tracer
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * The texts that describe a membership on screen.
 */
class MembershipDisplayUtil(private val resources: Resources) {
    init {
        Tracer.traceConstructor()
    }

    /** "Active" or "Inactive"; a membership the server says nothing about counts as inactive. */
    fun status(membership: Membership): String {
        Tracer.traceMethod()
        // isActive is nullable, so both null and false give the inactive text.
        return resources.getString(if (membership.isActive == true) R.string.membership_active else R.string.membership_inactive)
    }

    /** The end date as a date in the studio's [timeZone], or null for a membership with no end. */
    fun endDate(membership: Membership, timeZone: String): String? {
        // The zone id is traced so that a failure to parse it can be tied to the id that was
        // passed.
        Tracer.traceMethod { "timeZone=$timeZone" }
        return membership.endDate?.let { end ->
            val date = DateTimeFormat.mediumDate().print(end.withZone(DateTimeZone.forID(timeZone)))
            resources.getString(R.string.membership_ends_on, date)
        }
    }
}
