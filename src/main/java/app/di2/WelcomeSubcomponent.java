/*
 * Injector for WelcomeActivity instances; its Builder creates one for a given activity.
 */
package app.di2;

import com.caldano.gritty.ui.onboarding.WelcomeActivity;
import dagger.android.AndroidInjector;

public interface WelcomeSubcomponent extends AndroidInjector<WelcomeActivity> {
    public interface Builder extends AndroidInjector.Factory<WelcomeActivity> {
    }
}
