package app.di2

import app.widget.WidgetStoreHolder
import app.widget.ReservationsStore
import app.widget.WidgetStores
import com.caldano.gritty.widgets.TodayClassWidget
import dagger.android.AndroidInjector
import javax.inject.Provider

/**
 * The home-screen widget's injector; it also gives the widget's code, which runs outside the
 * activity graph, the reservations it reads.
 */
class WidgetInjectors(private val app: AppComponent) {

    init {
        // Set once per WidgetInjectors, so constructing a second instance replaces the stores.
        WidgetStoreHolder.stores = WidgetStores(ReservationsStore(app.accountRepository))
    }

    /**
     * Only widgetManager is injected here. Reservations reach the widget through
     * WidgetStoreHolder.
     */
    private val todayClassWidgetInjector = AndroidInjector.Factory<TodayClassWidget> { widget ->
        AndroidInjector<TodayClassWidget> { widget.widgetManager = app.widgetManager }
    }

    val factories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>> = mapOf(
        TodayClassWidget::class.java to Provider { todayClassWidgetInjector }
    )
}
