package app.di2;

import profile.ProfileView;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ProfileView}.
 */
public interface ProfileInjector extends AndroidInjector<ProfileView> {

    /**
     * Factory for {@link ProfileInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ProfileView> {
    }

}
