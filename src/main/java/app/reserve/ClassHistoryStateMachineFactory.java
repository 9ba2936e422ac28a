/*
 * Supplies ClassHistoryStateMachine instances to Dagger by holding four providers and resolving
 * every one of them on each get call. The machine receives a DispatcherProvider, an
 * AccountRepository, a BookingResultListener as its state callback, and a CoroutineScope. The
 * constructor and create take the providers in that same order. newInstance lets callers pass
 * ready-made objects without any provider.
 */
package app.reserve;

import app.tenant.AccountRepository;
import app.util.DispatcherProvider;

public final class ClassHistoryStateMachineFactory implements dagger.internal.Factory<ClassHistoryStateMachine> {
    private final javax.inject.Provider<AccountRepository> accountRepositoryProvider;
    /**
     * The field named stateCallbackProvider supplies the BookingResultListener that newInstance
     * passes on as the stateCallback argument.
     */
    private final javax.inject.Provider<BookingResultListener> stateCallbackProvider;
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProvider;

    public ClassHistoryStateMachineFactory(javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<BookingResultListener> stateCallbackProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.stateCallbackProvider = stateCallbackProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Returns a new factory on each call, so two factories built from the same providers share
     * only what those providers themselves share.
     */
    public static ClassHistoryStateMachineFactory create(javax.inject.Provider<DispatcherProvider> dispatcherProvider, javax.inject.Provider<AccountRepository> accountRepositoryProvider, javax.inject.Provider<BookingResultListener> stateCallbackProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> coroutineScopeProvider) {
        return new ClassHistoryStateMachineFactory(dispatcherProvider, accountRepositoryProvider, stateCallbackProvider, coroutineScopeProvider);
    }

    /**
     * No argument is checked here; each one goes unchanged to the ClassHistoryStateMachine
     * constructor in the order received.
     */
    public static ClassHistoryStateMachine newInstance(DispatcherProvider dispatcherProvider, AccountRepository repository, BookingResultListener stateCallback, kotlinx.coroutines.CoroutineScope coroutineScope) {
        return new ClassHistoryStateMachine(dispatcherProvider, repository, stateCallback, coroutineScope);
    }

    @Override
    public ClassHistoryStateMachine get() {
        // Resolution order follows the constructor: DispatcherProvider, AccountRepository,
        // BookingResultListener, then the coroutine scope.
        return newInstance(this.dispatcherProvider.get(), this.accountRepositoryProvider.get(), this.stateCallbackProvider.get(), this.coroutineScopeProvider.get());
    }
}
