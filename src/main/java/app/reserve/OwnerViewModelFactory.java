package app.reserve;

/**
 * Creates a ClassListController on each get(), passing lifecycle first and dispatcher second.
 */
public final class OwnerViewModelFactory implements bh.e_2<ClassListController> {
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

    public OwnerViewModelFactory(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static OwnerViewModelFactory create(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        return new OwnerViewModelFactory(lifecycleProvider, dispatcherProvider);
    }

    /**
     * Unlike ProfileViewModelFactory, lifecycle comes before the dispatcher here; keep this order
     * aligned with ClassListController.
     */
    public static ClassListController newInstance(androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 dispatcherProvider) {
        return new ClassListController(lifecycle, dispatcherProvider);
    }

    @Override
    public ClassListController get() {
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
