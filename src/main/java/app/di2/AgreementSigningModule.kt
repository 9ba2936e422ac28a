/*
 * Dagger bindings for the agreement-signing screen, all held in FragmentScope. The single
 * AgreementSigningFragment is bound both as a plain Fragment and as the AgreementStateCallback.
 * The presenter is built from the repository, that callback, a DispatcherProvider and the
 * CoroutineScope qualified with @LifecycleViewModelScope. FragmentLifecycleModule derives that
 * qualified scope from a bound Fragment.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.agreement.AgreementSigningFragment
import app.agreement.AgreementSigningPresenter
import app.agreement.callbacks.AgreementStateCallback
import app.tenant.AgreementRepository
import logging.Tracer
import app.util.DispatcherProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class AgreementSigningModule {

    init {
        Tracer.trace()
    }

    @Provides
    @FragmentScope
    fun asFragment(agreementSigningFragment: AgreementSigningFragment): Fragment {
        Tracer.trace()
        return agreementSigningFragment
    }

    /**
     * Returns the fragment itself, so the presenter's state callbacks land on the same fragment
     * instance; the fragment class must keep implementing AgreementStateCallback for this to
     * compile.
     */
    @Provides
    @FragmentScope
    fun asStateCallback(agreementSigningFragment: AgreementSigningFragment): AgreementStateCallback {
        Tracer.trace()
        return agreementSigningFragment
    }

    @Provides
    @FragmentScope
    fun createAgreementPresenter(
        agreementRepository: AgreementRepository,
        stateCallback: AgreementStateCallback,
        dispatcher: DispatcherProvider,
        @LifecycleViewModelScope coroutineScope: CoroutineScope
    ): AgreementSigningPresenter {
        Tracer.trace()
        return AgreementSigningPresenter(
            agreementRepository,
            stateCallback,
            dispatcher,
            coroutineScope
        )
    }

}
