/*
 * Supplies the personal information screen's bindings: the injected PersonalInformationFragment is
 * returned as both Fragment and PersonalInformationView, and a BooleanStateMachine is built from
 * whatever Lifecycle and CoroutineScope the graph holds. The module keeps no state of its own, and
 * each provider only returns or constructs from its arguments.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.inject.PersonalInformationFragment
import app.inject.PersonalInformationView
import app.reserve.BooleanStateMachine
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

@Module
class PersonalInformationModule {

    init {
        Tracer.trace()
    }

    @Provides
    fun providePersonalInformationFragment(personalInformationFragment: PersonalInformationFragment): Fragment {
        Tracer.trace()
        return personalInformationFragment
    }

    @Provides
    fun providePersonalInformationView(personalInformationFragment: PersonalInformationFragment): PersonalInformationView {
        Tracer.trace()
        return personalInformationFragment
    }

    /**
     * A new BooleanStateMachine per request, from the injected Lifecycle and CoroutineScope.
     */
    @Provides
    fun providePersonalInformationStateMachine(
        lifecycle: Lifecycle, coroutineScope: CoroutineScope
    ): BooleanStateMachine {
        Tracer.trace()
        return BooleanStateMachine(lifecycle, coroutineScope)
    }

}
