/*
 * Lets ClassDetailsFragment get its members through AndroidInjector, with a Factory that builds
 * the injector.
 */
package app.di2;

import app.reserve.ClassDetailsFragment;
import dagger.android.AndroidInjector;

public interface ClassDetailInjector extends AndroidInjector<ClassDetailsFragment> {
  interface Factory extends AndroidInjector.Factory<ClassDetailsFragment> {}
}
