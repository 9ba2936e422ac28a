/*
 * Supplies app-wide objects and the purchased-add-ons screen bindings. The Application doubles as
 * the Context, and that context backs the dialog helper behind AlertManager. The ScreenData object
 * is exposed both as the Fragment and as its own presenter. providePresenter reads the reservation
 * and location ids off the fragment and builds a PurchasedAddonsStateMachine that renders through
 * the supplied StateRenderer.
 */
package app.di2

import addons.PurchasedAddonsFragment
import addons.PurchasedAddonsPresenter
import addons.PurchasedAddonsState
import addons.PurchasedAddonsStateMachine
import analytics.EventAnalytics
import android.app.Application
import android.content.Context
import android.content.res.Resources
import analytics.ViewKey
import app.inject.Clock
import app.inject.ScreenData
import app.inject.ScreenPresenter
import app.tenant.AccountRepository
import app.tenant.TenantRepository
import app.ui.common.AlertManager
import app.ui.common.ConfirmDialogHelper
import app.ui.common.LoadModeViewModel
import app.ui.common.MessageSource
import app.ui.common.NamedBase
import app.ui.common.StateRenderer
import app.ui.rows.RowLabelEventRelay
import app.util.DispatcherProvider
import androidx.fragment.app.Fragment
import client.ClientProvider
import com.caldano.gritty.ui.navigation.Navigator
import kotlinx.coroutines.CoroutineScope
import logging.Tracer
import tracking.EventSink

class AppModule {

	init {
		Tracer.log()
	}

	fun provideSettingsStore(context: Context): AlertManager {
		Tracer.trace()
		// Each call creates a new ConfirmDialogHelper around the given context, and callers see it
		// only through the AlertManager type.
		return ConfirmDialogHelper(context)
	}

	fun context(application: Application): Context {
		Tracer.trace()
		// The application object itself is returned as the Context, so anything built from this
		// binding holds the application rather than an activity.
		return application
	}

	/** The views of the screen that this module binds are recorded as PURCHASED_ADDONS_VIEWED. */
	fun provideEventSink(): EventSink {
		Tracer.trace()
		return ViewKey.PURCHASED_ADDONS_VIEWED
	}

	fun clientProvider(): ClientProvider {
		Tracer.trace()
		// The same PURCHASED_ADDONS_VIEWED constant is also returned as the ClientProvider.
		return ViewKey.PURCHASED_ADDONS_VIEWED
	}

	fun screenFragment(data: ScreenData): Fragment {
		Tracer.trace()
		return data
	}

	/** The screen is its own presenter. */
	fun presenter(data: ScreenData): ScreenPresenter {
		Tracer.trace()
		return data
	}

	/**
	 * The state machine of [fragment]'s reservation, which renders to [renderer] and loads the
	 * add-ons through the account; the other dependencies are not needed for that.
	 */
	fun providePresenter(
		tenantRepository: TenantRepository, fragment: PurchasedAddonsFragment,
		renderer: StateRenderer<PurchasedAddonsState>, accountRepository: AccountRepository,
		dispatcherProvider: DispatcherProvider, coroutineScope: CoroutineScope,
		eventAnalytics: EventAnalytics, resources: Resources, clock: Clock,
		rowLabelEventRelay: RowLabelEventRelay, alertManager: AlertManager,
		loadModeViewModel: LoadModeViewModel, navigator: Navigator, messages: MessageSource<NamedBase>
	): PurchasedAddonsPresenter {
		Tracer.trace()
		// The ids are read from the fragment once, when the state machine is built, so the
		// fragment must already hold them at that point.
		return PurchasedAddonsStateMachine(
			fragment.reservationId, fragment.locationId, renderer, accountRepository, navigator,
			dispatcherProvider, coroutineScope
		)
	}
}
