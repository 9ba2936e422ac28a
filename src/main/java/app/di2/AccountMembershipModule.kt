/*
 * Wires the account membership detail screen. The same AccountMembershipDetailFragment is handed
 * out as the Fragment and as the state callback. The view model is built with that callback, so
 * its state changes reach the fragment that hosts it.
 */
package app.di2

import analytics.EventAnalytics
import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.flags.FeatureFlagStore
import app.inject.AccountMembershipDetailFragment
import app.inject.AccountMembershipDetailStateCallback
import app.inject.AccountMembershipDetailViewModel
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import app.membership.MembershipDisplayUtil

class AccountMembershipModule {

    init {
        Tracer.trace()
    }

    fun provideFragment(accountMembershipDetailFragment: AccountMembershipDetailFragment): Fragment {
        Tracer.trace()
        return accountMembershipDetailFragment
    }

    /**
     * Returns the fragment itself, so calls the view model makes on this callback act directly on
     * the screen instance.
     */
    fun provideStateCallback(accountMembershipDetailFragment: AccountMembershipDetailFragment): AccountMembershipDetailStateCallback {
        Tracer.trace()
        return accountMembershipDetailFragment
    }

    /**
     * Each call constructs a new view model. All eight dependencies pass through unchanged and in
     * the order declared here, and the module keeps none of them.
     */
    fun provideViewModel(
            stateCallback: AccountMembershipDetailStateCallback,
            accountRepository: AccountRepository,
            dispatcher: DispatcherProvider,
            resources: Resources,
            eventAnalytics: EventAnalytics,
            membershipDisplayUtil: MembershipDisplayUtil,
            featureFlagManager: FeatureFlagStore,
            coroutineScope: CoroutineScope,
    ): AccountMembershipDetailViewModel {
        Tracer.trace()
        return AccountMembershipDetailViewModel(
            stateCallback,
            accountRepository,
            dispatcher,
            resources,
            eventAnalytics,
            membershipDisplayUtil,
            featureFlagManager,
            coroutineScope,
        )
    }
}
