package app.reserve;

/**
 * Creates a ScheduleViewModel on each get(); ReservationFactory also needs one, so sharing between
 * them depends on how this provider is scoped.
 */
public final class ReserveViewModelProviderFactory implements bh.e_2<ScheduleViewModel> {
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

    public ReserveViewModelProviderFactory(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ReserveViewModelProviderFactory create(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        return new ReserveViewModelProviderFactory(lifecycleProvider, dispatcherProvider);
    }

    /**
     * Argument order, lifecycle then dispatcher, must match the ScheduleViewModel constructor.
     */
    public static ScheduleViewModel newInstance(androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 dispatcherProvider) {
        return new ScheduleViewModel(lifecycle, dispatcherProvider);
    }

    @Override
    public ScheduleViewModel get() {
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
