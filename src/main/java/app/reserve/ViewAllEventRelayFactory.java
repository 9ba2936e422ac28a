package app.reserve;

/**
 * Creates a ViewAllEventRelay on each get(); ScheduleFilterStateMachineFactory also needs one, so
 * sharing between them depends on how this provider is scoped.
 */
public final class ViewAllEventRelayFactory implements dagger.internal.Factory<ViewAllEventRelay> {
    /**
     * Despite its name, this provider supplies a CoroutineScope, which the relay receives as its
     * coroutineScope.
     */
    private final javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider;
    private final javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider;

    public ViewAllEventRelayFactory(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ViewAllEventRelayFactory create(javax.inject.Provider<androidx.lifecycle.Lifecycle> lifecycleProvider, javax.inject.Provider<kotlinx.coroutines.CoroutineScope> dispatcherProvider) {
        return new ViewAllEventRelayFactory(lifecycleProvider, dispatcherProvider);
    }

    /**
     * Argument order, lifecycle then dispatcher, must match the ViewAllEventRelay constructor.
     */
    public static ViewAllEventRelay newInstance(androidx.lifecycle.Lifecycle lifecycle, kotlinx.coroutines.CoroutineScope dispatcherProvider) {
        return new ViewAllEventRelay(lifecycle, dispatcherProvider);
    }

    @Override
    public ViewAllEventRelay get() {
        // Both providers are resolved on each call, in lifecycle-then-scope order.
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
