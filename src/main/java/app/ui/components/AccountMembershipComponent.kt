/*
 * Describes one membership row for the component adapter, drawn with the annotated layout and
 * keyed by the membership's id.
 */
package app.ui.components

import app.ui.adapter.Component
import app.ui.adapter.ComponentLayout
import com.caldano.gritty.repository.models.Membership
import com.caldano.st8.R
import logging.Tracer

@ComponentLayout(R.layout.component_account_membership)
data class AccountMembershipComponent(
    val membership: Membership,
    val timeZone: String
) : Component {

    init {
        Tracer.traceConstructor()
    }

    override val id: String = membership.id

    /**
     * Equality here is the data class equals, so the rows match only when both membership and time
     * zone are equal.
     */
    override fun isSameComponent(otherComponent: Any): Boolean {
        Tracer.traceMethod()
        return (otherComponent as? AccountMembershipComponent) == this
    }
}
