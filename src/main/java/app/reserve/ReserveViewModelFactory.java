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

/**
 * Builds an UpcomingReservationsStateMachine from eleven providers, resolving all of them again on
 * every get().
 */
public final class ReserveViewModelFactory implements bh.e_2<UpcomingReservationsStateMachine> {
    private final kh.a_2<AccountRepository> accountRepositoryProvider;
    private final kh.a_2<CheckInListener> checkInListenerProvider;
    private final kh.a_2<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider;
    /**
     * Two dispatcher sources are kept apart: this one supplies the coroutine dispatcher, while
     * dispatcherProvider supplies the app's DispatcherProvider wrapper.
     */
    private final kh.a_2<kotlinx.coroutines.p0_2> coroutineDispatcherProvider;
    private final kh.a_2<DispatcherProvider> dispatcherProvider;
    private final kh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider;
    /**
     * Three MessageSource providers share one raw type; only the type arguments NamedBase,
     * CheckInState and Visibility distinguish them, so after erasure a mix-up would surface only
     * at runtime.
     */
    private final kh.a_2<MessageSource<NamedBase>> namedBaseMessageSourceProvider;
    private final kh.a_2<PreferenceHelper> preferenceHelperProvider;
    private final kh.a_2<Resources> resourcesProvider;
    private final kh.a_2<MessageSource<Visibility>> visibilityMessageSourceProvider;
    private final kh.a_2<WidgetManager> widgetManagerProvider;

    /**
     * Parameter order here is the order newInstance and the state machine constructor expect;
     * field declaration order is alphabetical and does not matter.
     */
    public ReserveViewModelFactory(kh.a_2<DispatcherProvider> dispatcherProvider, kh.a_2<Resources> resourcesProvider, kh.a_2<AccountRepository> accountRepositoryProvider, kh.a_2<CheckInListener> checkInListenerProvider, kh.a_2<kotlinx.coroutines.p0_2> coroutineDispatcherProvider, kh.a_2<MessageSource<NamedBase>> namedBaseMessageSourceProvider, kh.a_2<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider, kh.a_2<MessageSource<Visibility>> visibilityMessageSourceProvider, kh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider, kh.a_2<WidgetManager> widgetManagerProvider, kh.a_2<PreferenceHelper> preferenceHelperProvider) {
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

    public static ReserveViewModelFactory create(kh.a_2<DispatcherProvider> dispatcherProvider, kh.a_2<Resources> resourcesProvider, kh.a_2<AccountRepository> accountRepositoryProvider, kh.a_2<CheckInListener> checkInListenerProvider, kh.a_2<kotlinx.coroutines.p0_2> coroutineDispatcherProvider, kh.a_2<MessageSource<NamedBase>> namedBaseMessageSourceProvider, kh.a_2<MessageSource<GeoCheckInEvent>> checkInMessageSourceProvider, kh.a_2<MessageSource<Visibility>> visibilityMessageSourceProvider, kh.a_2<MixpanelApiWrapper> mixpanelApiWrapperProvider, kh.a_2<WidgetManager> widgetManagerProvider, kh.a_2<PreferenceHelper> preferenceHelperProvider) {
        return new ReserveViewModelFactory(dispatcherProvider, resourcesProvider, accountRepositoryProvider, checkInListenerProvider, coroutineDispatcherProvider, namedBaseMessageSourceProvider, checkInMessageSourceProvider, visibilityMessageSourceProvider, mixpanelApiWrapperProvider, widgetManagerProvider, preferenceHelperProvider);
    }

    /**
     * Argument order must stay in step with UpcomingReservationsStateMachine: the three message
     * sources go NamedBase, CheckInState, Visibility.
     */
    public static UpcomingReservationsStateMachine newInstance(DispatcherProvider dispatcherProvider, Resources resources, AccountRepository accountRepository, CheckInListener checkInListener, kotlinx.coroutines.p0_2 coroutineDispatcher, MessageSource<NamedBase> namedBaseMessageSource, MessageSource<GeoCheckInEvent> checkInMessageSource, MessageSource<Visibility> visibilityMessageSource, MixpanelApiWrapper mixpanelApiWrapper, WidgetManager widgetManager, PreferenceHelper preferenceHelper) {
        return new UpcomingReservationsStateMachine(dispatcherProvider, resources, accountRepository, checkInListener, coroutineDispatcher, namedBaseMessageSource, checkInMessageSource, visibilityMessageSource, mixpanelApiWrapper, widgetManager, preferenceHelper);
    }

    @Override
    public UpcomingReservationsStateMachine get() {
        // Providers are resolved left to right, so a failing provider prevents every later one
        // from being called.
        return newInstance(this.dispatcherProvider.get(), this.resourcesProvider.get(), this.accountRepositoryProvider.get(), this.checkInListenerProvider.get(), this.coroutineDispatcherProvider.get(), this.namedBaseMessageSourceProvider.get(), this.checkInMessageSourceProvider.get(), this.visibilityMessageSourceProvider.get(), this.mixpanelApiWrapperProvider.get(), this.widgetManagerProvider.get(), this.preferenceHelperProvider.get());
    }
}
