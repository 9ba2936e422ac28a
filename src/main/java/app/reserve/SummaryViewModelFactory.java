package app.reserve;

/**
 * Creates a ClassHistoryActionMachine on each get(), passing lifecycle first and dispatcher
 * second.
 */
public final class SummaryViewModelFactory implements bh.e_2<ClassHistoryActionMachine> {
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

    public SummaryViewModelFactory(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static SummaryViewModelFactory create(kh.a_2<androidx.lifecycle.m_2> lifecycleProvider, kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider) {
        return new SummaryViewModelFactory(lifecycleProvider, dispatcherProvider);
    }

    /**
     * Argument order must match ClassHistoryActionMachine; both values come from providers
     * resolved again per call.
     */
    public static ClassHistoryActionMachine newInstance(androidx.lifecycle.m_2 lifecycle, kotlinx.coroutines.p0_2 dispatcherProvider) {
        return new ClassHistoryActionMachine(lifecycle, dispatcherProvider);
    }

    @Override
    public ClassHistoryActionMachine get() {
        return newInstance(this.lifecycleProvider.get(), this.dispatcherProvider.get());
    }
}
