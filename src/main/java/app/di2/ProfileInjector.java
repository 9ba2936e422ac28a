package app.di2;

import profile.ProfileView;
import zg.b_2;

/**
 * Injector for {@link ProfileView}.
 */
public interface ProfileInjector extends b_2<ProfileView> {

    /**
     * Factory for {@link ProfileInjector}.
     */
    interface Factory extends b_2.a_2<ProfileView> {
    }

}
