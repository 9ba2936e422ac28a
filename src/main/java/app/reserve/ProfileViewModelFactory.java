package app.reserve;

/**
 * Creates a ProfileViewModel on every get(), resolving the dispatcher before the lifecycle.
 */
public final class ProfileViewModelFactory implements bh.e_2<ProfileViewModel> {
    private final kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider;
    private final kh.a_2<androidx.lifecycle.m_2> lifecycleProvider;

    public ProfileViewModelFactory(kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider, kh.a_2<androidx.lifecycle.m_2> lifecycleProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    public static ProfileViewModelFactory create(kh.a_2<kotlinx.coroutines.p0_2> dispatcherProvider, kh.a_2<androidx.lifecycle.m_2> lifecycleProvider) {
        return new ProfileViewModelFactory(dispatcherProvider, lifecycleProvider);
    }

    /**
     * Parameter order here is dispatcher then lifecycle, the reverse of the similar factories in
     * this package.
     */
    public static ProfileViewModel newInstance(kotlinx.coroutines.p0_2 dispatcherProvider, androidx.lifecycle.m_2 lifecycle) {
        return new ProfileViewModel(dispatcherProvider, lifecycle);
    }

    @Override
    public ProfileViewModel get() {
        return newInstance(this.dispatcherProvider.get(), this.lifecycleProvider.get());
    }
}
