package app.di2;

import screens.SessionActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link SessionActivity}.
 */
public interface SessionActivityInjector extends AndroidInjector<SessionActivity> {

    /**
     * Factory for {@link SessionActivityInjector}.
     */
    interface Factory extends AndroidInjector.Factory<SessionActivity> {
    }

}
