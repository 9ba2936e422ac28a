/*
 * Binds the class list screen for Dagger: the injected ClassListFragment serves as the
 * ClassListView, and its lifecycleScope becomes the CoroutineScope, so coroutines launched through
 * that scope are cancelled when the fragment is destroyed.
 */
package app.di2

import app.reserve.ClassListFragment
import app.reserve.ClassListView
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

@Module
class ClassListModule {

    init {
        Tracer.trace()
    }

    @Provides
    fun provideClassListView(
        classListFragment: ClassListFragment
    ): ClassListView {
        Tracer.trace()
        return classListFragment
    }

    @Provides
    fun provideClassListScope(
        classListFragment: ClassListFragment
    ): CoroutineScope {
        Tracer.trace()
        return classListFragment.lifecycleScope
    }
}
