/*
 * Fills a membership row's three text views from the component's membership, asking
 * MembershipDisplayUtil for the status text and for the end date in the component's time zone.
 * Each view is looked up once per holder, on first use, and reused by later binds. The click
 * listener is set again on every bind so a recycled row tracks and navigates for the membership it
 * shows now.
 */
package app.ui.components

import analytics.TapEvent
import analytics.EventAnalytics
import android.view.View
import android.widget.TextView
import app.membership.MembershipDisplayUtil
import app.ui.adapter.ComponentViewHolder
import com.caldano.gritty.ui.navigation.AccountActivity
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.st8.R
import logging.Tracer

/**
 * Binds a membership: its name, whether it is active and when it ends. A tap opens the account's
 * memberships.
 */
class AccountMembershipViewHolder(
    private val view: View,
    private val navigator: Navigator,
    private val membershipDisplayUtil: MembershipDisplayUtil,
    private val eventAnalytics: EventAnalytics
) : ComponentViewHolder<AccountMembershipComponent>(view) {

    init {
        Tracer.traceConstructor()
    }

    private val membershipName by lazy { view.findViewById<TextView>(R.id.label_membership_name) }
    private val membershipStatus by lazy { view.findViewById<TextView>(R.id.label_membership_status) }
    private val membershipEndDate by lazy { view.findViewById<TextView>(R.id.label_membership_end_date) }

    override fun bind(previous: AccountMembershipComponent?, current: AccountMembershipComponent) {
        Tracer.traceMethod()
        membershipName.text = current.membership.name
        membershipStatus.text = membershipDisplayUtil.status(current.membership)
        val endDate = membershipDisplayUtil.endDate(current.membership, current.timeZone)
        // A null end date hides its label with GONE, so the row closes up instead of leaving a
        // blank line.
        membershipEndDate.visibility = if (endDate != null) View.VISIBLE else View.GONE
        membershipEndDate.text = endDate
        view.setOnClickListener {
            Tracer.click { "CLICK: membership ${current.membership.id}" }
            eventAnalytics.track(TapEvent.ACCOUNT_MEMBERSHIP_TAPPED)
            navigator.navigateTo(AccountActivity::class.java, "AccountActivity_MEMBERSHIPS")
        }
    }
}
