/*
 * Dagger module built around one AppCompatActivity. It wraps that activity in a Navigator and
 * assembles PurchasedAddonsViewModel from nine injected dependencies.
 */
package app.di2

import addons.AddonsRepository
import addons.PurchasedAddonsViewModel
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import api.BookingApi
import app.api.CustomerApi
import app.tenant.TenantRepository
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.util.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import com.caldano.gritty.ui.navigation.Navigator
import dagger.Module
import dagger.Provides
import logging.Tracer

/**
 * Provides the navigator of [activity], which its screens, dialogs and rows share.
 */
@Module
class NavigationModule(private val activity: AppCompatActivity) {

    /**
     * This binding carries no scope annotation, so Dagger calls it for each request and each
     * Navigator is new. Every Navigator wraps the activity given to the module.
     */
    @Provides
    fun provideNavigator(): Navigator {
        Tracer.trace()
        return Navigator(activity)
    }

    @Provides
    fun providePurchasedAddonsViewModel(
        messages: MessageSource<NamedBase>,
        tenantRepository: TenantRepository,
        navigator: Navigator,
        customerApi: CustomerApi,
        bookingApi: BookingApi,
        addonsRepository: AddonsRepository,
        dispatcherProvider: DispatcherProvider,
        resources: Resources,
        scope: CoroutineScope
    ): PurchasedAddonsViewModel {
        // Arguments pass through in the constructor's order, and a new view model is built on each
        // call.
        Tracer.trace()
        return PurchasedAddonsViewModel(messages, tenantRepository, navigator, customerApi, bookingApi, addonsRepository, dispatcherProvider, resources, scope)
    }
}
