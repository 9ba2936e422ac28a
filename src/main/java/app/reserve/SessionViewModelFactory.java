package app.reserve;

import app.tenant.AccountRepository;
import app.util.DispatcherProvider;

/**
 * Builds a ClassHistoryStateMachine from four providers on each get().
 */
public final class SessionViewModelFactory implements bh.e_2<ClassHistoryStateMachine> {
    private final kh.a_2<AccountRepository> analyticsProvider;
    private final kh.a_2<ReserveNavigationEvent> configProvider;
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<DispatcherProvider> repositoryProvider;

    public SessionViewModelFactory(kh.a_2<DispatcherProvider> repositoryProvider, kh.a_2<AccountRepository> analyticsProvider, kh.a_2<ReserveNavigationEvent> configProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SessionViewModelFactory create(kh.a_2<DispatcherProvider> repositoryProvider, kh.a_2<AccountRepository> analyticsProvider, kh.a_2<ReserveNavigationEvent> configProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        return new SessionViewModelFactory(repositoryProvider, analyticsProvider, configProvider, dispatcherProvider);
    }

    /**
     * Parameter names do not match the field names feeding them: get() passes repositoryProvider
     * as dispatcherProvider, analyticsProvider as repository, configProvider as analyticsManager
     * and dispatcherProvider as config. Match by type when editing, not by name.
     */
    public static ClassHistoryStateMachine newInstance(DispatcherProvider dispatcherProvider, AccountRepository repository, ReserveNavigationEvent analyticsManager, kotlinx.coroutines.p0_2 config) {
        return new ClassHistoryStateMachine(dispatcherProvider, repository, analyticsManager, config);
    }

    @Override
    public ClassHistoryStateMachine get() {
        // Resolution order follows the constructor: DispatcherProvider, AccountRepository,
        // ReserveNavigationEvent, then the coroutine dispatcher.
        return newInstance(this.repositoryProvider.get(), this.analyticsProvider.get(), this.configProvider.get(), this.dispatcherProvider.get());
    }
}
