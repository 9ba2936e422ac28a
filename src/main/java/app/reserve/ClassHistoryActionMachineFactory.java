/*
 * Builds ClassHistoryActionMachine instances for Dagger from two providers, a Lifecycle and a
 * CoroutineScope. create wraps the providers in a new factory, and get resolves both on every call
 * and hands them to newInstance. newInstance calls the constructor directly, so code that already
 * holds both objects can build a machine without any provider.
 */
package app.reserve;

public final class ClassHistoryActionMachineFactory implements dagger.internal.Factory<ClassHistoryActionMachine> {
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    /**
     * The parameter order, Lifecycle then CoroutineScope, is the order that create, newInstance
     * and get all use. The fields are declared the other way round, which has no effect on
     * behavior.
     */
    public ClassHistoryActionMachineFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ClassHistoryActionMachineFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        return new ClassHistoryActionMachineFactory(lifecycleProvider, dispatcherProvider);
    }

    public static ClassHistoryActionMachine newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope dispatcherProvider) {
        return new ClassHistoryActionMachine(lifecycle, dispatcherProvider);
    }

    @Override
    public ClassHistoryActionMachine get() {
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
