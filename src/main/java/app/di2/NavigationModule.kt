package app.di2

import androidx.appcompat.app.AppCompatActivity
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import logging.Tracer

/**
 * Provides the navigator of [activity], which its screens, dialogs and rows share.
 */
@Module
class NavigationModule(private val activity: AppCompatActivity) {

    @Provides
    fun provideNavigator(): Navigator {
        Tracer.trace()
        return Navigator(activity)
    }
}
