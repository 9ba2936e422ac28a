package app.di2

import androidx.fragment.app.Fragment
import app.home.state.CheckInActionHandler
import app.home.state.HomeFragment
import dagger.Module
import dagger.Provides
import logging.Tracer

/**
 * Binds the home screen as the fragment of its component and as the handler of its check-in
 * actions.
 */
@Module
class HomeModule {

    @Provides
    fun fragment(homeFragment: HomeFragment): Fragment {
        Tracer.trace()
        return homeFragment
    }

    @Provides
    fun checkInActionHandler(fragment: HomeFragment): CheckInActionHandler {
        Tracer.trace()
        return fragment
    }
}
