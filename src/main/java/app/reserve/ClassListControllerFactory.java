/*
 * Creates ClassListController objects for Dagger from a Lifecycle provider and a CoroutineScope
 * provider. get resolves both providers each time it runs and passes them, Lifecycle first, to
 * newInstance, which simply calls the constructor. create is the entry point that wraps the two
 * providers in a new factory.
 */
package app.reserve;

public final class ClassListControllerFactory implements dagger.internal.Factory<ClassListController> {
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    public ClassListControllerFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ClassListControllerFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        return new ClassListControllerFactory(lifecycleProvider, dispatcherProvider);
    }

    public static ClassListController newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope dispatcherProvider) {
        return new ClassListController(lifecycle, dispatcherProvider);
    }

    @Override
    public ClassListController get() {
        // Nothing is cached here, so every call builds a new controller from freshly resolved
        // providers.
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
