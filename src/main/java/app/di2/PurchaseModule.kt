/*
 * Wires the purchase screen. PurchaseFragment serves as both the Fragment and the
 * PurchaseStateCallback. The view model gets that callback together with the account repository,
 * dispatcher, resources and purchases helper.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.inject.PurchaseFragment
import app.inject.PurchaseStateCallback
import app.inject.PurchaseViewModel
import app.inject.PurchasesUtil
import app.tenant.AccountRepository
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

class PurchaseModule {

    init {
        Tracer.trace()
    }

    fun provideFragment(fragment: PurchaseFragment): Fragment {
        Tracer.trace()
        return fragment
    }

    fun provideStateCallback(fragment: PurchaseFragment): PurchaseStateCallback {
        Tracer.trace()
        return fragment
    }

    fun provideViewModel(
            stateCallback: PurchaseStateCallback,
            coroutineScope: CoroutineScope,
            accountRepository: AccountRepository,
            dispatcher: DispatcherProvider,
            resources: Resources,
            purchasesUtil: PurchasesUtil,
    ): PurchaseViewModel {
        Tracer.trace()
        // The constructor takes the coroutine scope first and the state callback second, the
        // reverse of this method's parameter list, so keep that order when editing the call.
        return PurchaseViewModel(
                coroutineScope,
                stateCallback,
                accountRepository,
                dispatcher,
                resources,
                purchasesUtil,
        )
    }
}
