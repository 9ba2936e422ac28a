/*
 * Wires the other-payments screen. The OtherPaymentsFragment is bound as a Fragment and is also
 * passed to the presenter directly. The presenter's payments repository is chosen from the
 * fragment's otherPaymentsMode at the moment the presenter is created. Both bindings are
 * FragmentScope, so that choice is made once per scope, and a mode assigned to the fragment later
 * does not change the repository.
 */
package app.di2

import android.content.res.Resources
import androidx.fragment.app.Fragment
import app.api.CustomerApi
import app.api.MarianaApi
import analytics.EventAnalytics
import app.injection.OtherPaymentsFragment
import app.injection.OtherPaymentsMode
import app.injection.OtherPaymentsPresenter
import app.tenant.AccountRepository
import app.tenant.CustomerPaymentsRepository
import app.tenant.NoOpPaymentsRepository
import app.tenant.ReserveRepository
import logging.Tracer
import app.util.DispatcherProvider
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class OtherPaymentsModule {

    init {
        Tracer.trace()
    }

    @Provides
    @FragmentScope
    fun asFragment(otherPaymentsFragment: OtherPaymentsFragment): Fragment {
        Tracer.trace()
        return otherPaymentsFragment
    }

    @Provides
    @FragmentScope
    fun createOtherPaymentsPresenter(
        marianaApi: MarianaApi,
        customerApi: CustomerApi,
        otherPaymentsFragment: OtherPaymentsFragment,
        @LifecycleViewModelScope coroutineScope: CoroutineScope,
        dispatcher: DispatcherProvider,
        resources: Resources,
        accountRepository: AccountRepository,
        eventAnalytics: EventAnalytics
    ): OtherPaymentsPresenter {
        Tracer.trace()
        // Customer mode builds a CustomerPaymentsRepository from the studio name. Reserve mode
        // builds a ReserveRepository; note that its constructor takes the schedule date before the
        // class instance id, the reverse of the order they are read here.
        val repository = when (val mode = otherPaymentsFragment.otherPaymentsMode) {
            is OtherPaymentsMode.CustomerMode -> {
                val studioName = mode.studioName
                CustomerPaymentsRepository(customerApi, marianaApi, studioName)
            }
            is OtherPaymentsMode.ReserveMode -> {
                val classInstanceId = mode.classInstanceId
                val scheduleDate = mode.scheduleDate
                ReserveRepository(
                    customerApi,
                    marianaApi,
                    scheduleDate,
                    classInstanceId
                )
            }
            // With no mode set, the presenter still gets a repository, a NoOpPaymentsRepository,
            // so construction does not fail on null.
            null -> NoOpPaymentsRepository()
        }
        return OtherPaymentsPresenter(
            coroutineScope,
            dispatcher,
            resources,
            accountRepository,
            repository,
            otherPaymentsFragment,
            eventAnalytics
        )
    }
}
