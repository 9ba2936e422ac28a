/*
 * Bundles the membership detail screen's dependencies as public read-only properties and logs its
 * construction; it holds no state of its own and starts no work.
 */
package app.inject

import analytics.EventAnalytics
import android.content.res.Resources
import app.flags.FeatureFlagStore
import app.membership.MembershipDisplayUtil
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/** Holds what the membership detail screen is built from. */
class AccountMembershipDetailViewModel(
    val stateCallback: AccountMembershipDetailStateCallback,
    val accountRepository: AccountRepository,
    val dispatcher: DispatcherProvider,
    val resources: Resources,
    val eventAnalytics: EventAnalytics,
    val membershipDisplayUtil: MembershipDisplayUtil,
    val featureFlagManager: FeatureFlagStore,
    val coroutineScope: CoroutineScope,
) {
    /**
     * Runs once per instance, after every constructor property is assigned.
     */
    init {
        Tracer.traceInit()
    }
}
