package app.di2;

import screens.SessionActivity;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link SessionActivity}.
 */
public interface SessionInjector extends AndroidInjector<SessionActivity> {

    /**
     * Factory for {@link SessionInjector}.
     */
    interface Factory extends AndroidInjector.Factory<SessionActivity> {
    }

}
