/*
 * Lets CreateAccountActivity get its members through AndroidInjector, with a Factory that builds
 * the injector.
 */
package app.di2;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import dagger.android.AndroidInjector;

public interface CreateAccountInjector extends AndroidInjector<CreateAccountActivity> {
  interface Factory extends AndroidInjector.Factory<CreateAccountActivity> {}
}
