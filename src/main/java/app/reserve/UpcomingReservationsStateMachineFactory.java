/*
 * Creates UpcomingReservationsStateMachine instances for Dagger from eleven providers. These cover
 * dispatching, Resources, the account repository, a check-in listener, a CoroutineScope, three
 * message sources, the Mixpanel wrapper, a widget manager and a preference helper. The constructor
 * and create store the providers without touching them. get resolves all eleven, in constructor
 * order, every time it runs and passes the results to newInstance. newInstance is the single place
 * that calls the state machine's constructor, so code that already holds the dependencies can
 * build a machine without providers.
 */
package app.reserve;

import android.content.res.Resources;

import app.tenant.AccountRepository;
import app.ui.common.GeoCheckInEvent;
import app.ui.common.MessageSource;
import app.ui.common.NamedBase;
import app.ui.common.Visibility;
import app.util.DispatcherProvider;
import app.util.MixpanelApiWrapper;
import app.util.PreferenceHelper;

import app.widget.WidgetManager;

public final class UpcomingReservationsStateMachineFactory implements dagger.internal.Factory<UpcomingReservationsStateMachine> {
    /**
     * Fields are declared alphabetically, while the constructor, create, newInstance and get all
     * share one order that starts with dispatcherProvider and resourcesProvider.
     */
    private final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    /**
     * Supplies the CheckInListener, which is passed fourth, just before the CoroutineScope.
     */
    private final javax.inject.Provider<CheckInListener> checkInListenerProvider;
    /**
     * Supplies the GeoCheckInEvent message source, which the machine receives as
     * checkInMessageSource in the seventh argument slot.
     */
    private final javax.inject.Provider<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider;
    /**
     * Two dispatcher sources are kept apart: this one supplies the coroutine scope, while
     * dispatcherProvider supplies the app's DispatcherProvider wrapper.
     */
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineDispatcherProvider;
    /**
     * Resolved first on each get call, since it leads the argument list.
     */
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;
    private final javax.inject.Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider;
    /**
     * Three MessageSource providers share one raw type; only the type arguments NamedBase,
     * GeoCheckInEvent and Visibility distinguish them, so after erasure a mix-up would surface only
     * at runtime.
     */
    private final javax.inject.Provider<MessageSource<NamedBase>> namedBaseMessageSourceProvider;
    /**
     * Supplies the PreferenceHelper, which is the last argument.
     */
    private final javax.inject.Provider<PreferenceHelper> preferenceHelperProvider;
    /**
     * Supplies Android Resources, which is the second argument.
     */
    private final javax.inject.Provider<Resources> resourcesProvider;
    /**
     * Supplies the Visibility message source, which newInstance passes right after the
     * GeoCheckInEvent source.
     */
    private final javax.inject.Provider<MessageSource<Visibility>> visibilityMessageSourceProvider;
    /**
     * Supplies the WidgetManager, which is passed tenth, between the Mixpanel wrapper and the
     * preference helper.
     */
    private final javax.inject.Provider<WidgetManager> widgetManagerProvider;

    /**
     * Each parameter is stored unresolved, so building the factory never creates a dependency. A
     * provider that fails will do so only when get calls it.
     */
    public UpcomingReservationsStateMachineFactory(javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<CheckInListener> checkInListenerProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineDispatcherProvider, javax.inject.Provider<MessageSource<NamedBase>> namedBaseMessageSourceProvider, javax.inject.Provider<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider, javax.inject.Provider<MessageSource<Visibility>> visibilityMessageSourceProvider, javax.inject.Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider, javax.inject.Provider<WidgetManager> widgetManagerProvider, javax.inject.Provider<PreferenceHelper> preferenceHelperProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.resourcesProvider = resourcesProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.checkInListenerProvider = checkInListenerProvider;
        this.coroutineDispatcherProvider = coroutineDispatcherProvider;
        this.namedBaseMessageSourceProvider = namedBaseMessageSourceProvider;
        this.checkInMessageSourceProvider = checkInMessageSourceProvider;
        this.visibilityMessageSourceProvider = visibilityMessageSourceProvider;
        this.mixpanelApiWrapperProvider = mixpanelApiWrapperProvider;
        this.widgetManagerProvider = widgetManagerProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
    }

    /**
     * Returns a new factory on each call, unlike FilterComponentBuilderFactory and
     * ReserveStateFactory, which reuse one holder instance.
     */
    public static UpcomingReservationsStateMachineFactory create(javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<CheckInListener> checkInListenerProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineDispatcherProvider, javax.inject.Provider<MessageSource<NamedBase>> namedBaseMessageSourceProvider, javax.inject.Provider<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider, javax.inject.Provider<MessageSource<Visibility>> visibilityMessageSourceProvider, javax.inject.Provider<MixpanelApiWrapper> mixpanelApiWrapperProvider, javax.inject.Provider<WidgetManager> widgetManagerProvider, javax.inject.Provider<PreferenceHelper> preferenceHelperProvider) {
        return new UpcomingReservationsStateMachineFactory(dispatcherProvider, resourcesProvider, accountRepositoryProvider, checkInListenerProvider, coroutineDispatcherProvider, namedBaseMessageSourceProvider, checkInMessageSourceProvider, visibilityMessageSourceProvider, mixpanelApiWrapperProvider, widgetManagerProvider, preferenceHelperProvider);
    }

    /**
     * Argument order must stay in step with UpcomingReservationsStateMachine: the three message
     * sources go NamedBase, GeoCheckInEvent, Visibility.
     */
    public static UpcomingReservationsStateMachine newInstance(DispatcherProvider dispatcherProvider, Resources resources, AccountRepository accountRepository, CheckInListener checkInListener, kotlinx.coroutines.CoroutineScope coroutineDispatcher, MessageSource<NamedBase> namedBaseMessageSource, MessageSource<GeoCheckInEvent> checkInMessageSource, MessageSource<Visibility> visibilityMessageSource, MixpanelApiWrapper mixpanelApiWrapper, WidgetManager widgetManager, PreferenceHelper preferenceHelper) {
        return new UpcomingReservationsStateMachine(dispatcherProvider, resources, accountRepository, checkInListener, coroutineDispatcher, namedBaseMessageSource, checkInMessageSource, visibilityMessageSource, mixpanelApiWrapper, widgetManager, preferenceHelper);
    }

    @Override
    public UpcomingReservationsStateMachine get() {
        // The eleven get calls run left to right in argument order. If one provider throws, the
        // providers to its left have already been resolved and no machine is built.
        return newInstance(this.dispatcherProvider.get(), this.resourcesProvider.get(), this.accountRepositoryProvider.get(), this.checkInListenerProvider.get(), this.coroutineDispatcherProvider.get(), this.namedBaseMessageSourceProvider.get(), this.checkInMessageSourceProvider.get(), this.visibilityMessageSourceProvider.get(), this.mixpanelApiWrapperProvider.get(), this.widgetManagerProvider.get(), this.preferenceHelperProvider.get());
    }
}
