package addons

import android.content.res.Resources
import api.BookingApi
import app.api.CustomerApi
import app.tenant.TenantRepository
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.util.DispatcherProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer

/**
 * The view model of the add-ons of a booking, as NavigationModule builds it: the app's messages,
 * the booking APIs and the add-ons repository.
 */
class PurchasedAddonsViewModel(
    private val messages: MessageSource<NamedBase>,
    private val tenantRepository: TenantRepository,
    private val navigator: Navigator,
    private val customerApi: CustomerApi,
    private val bookingApi: BookingApi,
    private val addonsRepository: AddonsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val resources: Resources,
    private val scope: CoroutineScope
) {
    /**
     * The dependencies are only held. Construction records a trace and launches nothing in scope.
     */
    init {
        Tracer.created()
    }
}
