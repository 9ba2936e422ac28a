package app.di2;

import profile.ProfileView;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ProfileView}.
 */
public interface ProfileViewInjector extends AndroidInjector<ProfileView> {

    /**
     * Factory for {@link ProfileViewInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ProfileView> {
    }

}
