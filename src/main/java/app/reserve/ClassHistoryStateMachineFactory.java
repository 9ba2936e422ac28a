package app.reserve;

import app.tenant.AccountRepository;
import app.util.DispatcherProvider;

/**
 * Builds a ClassHistoryStateMachine from four providers on each get().
 */
public final class ClassHistoryStateMachineFactory implements dagger.internal.Factory<ClassHistoryStateMachine> {
    private final javax.inject.Provider<AccountRepository> analyticsProvider;
    private final javax.inject.Provider<BookingResultListener> configProvider;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    private final javax.inject.Provider<DispatcherProvider> repositoryProvider;

    public ClassHistoryStateMachineFactory(javax.inject.Provider<DispatcherProvider> repositoryProvider, javax.inject.Provider<AccountRepository> analyticsProvider, javax.inject.Provider<BookingResultListener> configProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ClassHistoryStateMachineFactory create(javax.inject.Provider<DispatcherProvider> repositoryProvider, javax.inject.Provider<AccountRepository> analyticsProvider, javax.inject.Provider<BookingResultListener> configProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        return new ClassHistoryStateMachineFactory(repositoryProvider, analyticsProvider, configProvider, dispatcherProvider);
    }

    /**
     * Parameter names do not match the field names feeding them: get() passes repositoryProvider
     * as dispatcherProvider, analyticsProvider as repository, configProvider as analyticsManager
     * and dispatcherProvider as config. Match by type when editing, not by name.
     */
    public static ClassHistoryStateMachine newInstance(DispatcherProvider dispatcherProvider, AccountRepository repository, BookingResultListener analyticsManager, kotlinx.coroutines.CoroutineScope config) {
        return new ClassHistoryStateMachine(dispatcherProvider, repository, analyticsManager, config);
    }

    @Override
    public ClassHistoryStateMachine get() {
        // Resolution order follows the constructor: DispatcherProvider, AccountRepository,
        // BookingResultListener, then the coroutine scope.
        return newInstance(this.repositoryProvider.get(), this.analyticsProvider.get(), this.configProvider.get(), this.dispatcherProvider.get());
    }
}
