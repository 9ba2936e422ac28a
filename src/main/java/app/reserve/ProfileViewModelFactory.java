/*
 * Supplies ProfileViewModel instances to Dagger from a CoroutineScope provider and a Lifecycle
 * provider. Unlike ClassHistoryActionMachineFactory and ClassListControllerFactory, it takes the
 * CoroutineScope first and the Lifecycle second, and it does so in its constructor, create,
 * newInstance and get alike. get resolves both providers on each call and builds a new view model
 * through newInstance.
 */
package app.reserve;

public final class ProfileViewModelFactory implements dagger.internal.Factory<ProfileViewModel> {
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    public ProfileViewModelFactory(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ProfileViewModelFactory create(javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider, javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider) {
        return new ProfileViewModelFactory(dispatcherProvider, lifecycleProvider);
    }

    public static ProfileViewModel newInstance(kotlinx.coroutines.CoroutineScope dispatcherProvider, androidx.lifecycle.Lifecycle lifecycle) {
        return new ProfileViewModel(dispatcherProvider, lifecycle);
    }

    @Override
    public ProfileViewModel get() {
        return newInstance(this.dispatcherProvider.get(), this.lifecycleProvider.get());
    }
}
