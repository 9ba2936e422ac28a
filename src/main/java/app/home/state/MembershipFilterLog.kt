/*
 * Builds the log line for a membership passing through a filter step.
 */
package app.home.state

import com.caldano.gritty.repository.models.Membership

internal class MembershipFilterLog(private val membership: Membership) : () -> String {
    override fun invoke() = "filter: Membership=$membership"
}
