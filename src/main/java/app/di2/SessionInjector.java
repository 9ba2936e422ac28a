package app.di2;

import screens.SessionActivity;
import zg.b_2;

/**
 * Injector for {@link SessionActivity}.
 */
public interface SessionInjector extends b_2<SessionActivity> {

    /**
     * Factory for {@link SessionInjector}.
     */
    interface Factory extends b_2.a_2<SessionActivity> {
    }

}
