/*
 * Derives coroutine and lifecycle objects from whichever Fragment is bound in the graph: its
 * lifecycleScope under the @LifecycleViewModelScope qualifier, and its Lifecycle with no
 * qualifier.
 */
package app.di2

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import logging.Tracer
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class FragmentLifecycleModule {

    init {
        Tracer.trace()
    }

    @Provides
    @LifecycleViewModelScope
    fun fragmentCoroutineScope(fragment: Fragment): CoroutineScope {
        Tracer.trace()
        return (fragment.lifecycleScope)
    }

    /**
     * Carries no scope annotation, so Dagger calls this again for each injection; it reads the
     * same fragment's lifecycle each time.
     */
    @Provides
    fun fragmentLifecycle(fragment: Fragment): Lifecycle {
        Tracer.trace()
        return (fragment.lifecycle)
    }
}
