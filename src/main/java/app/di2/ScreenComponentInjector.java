/*
 * Declares an AndroidInjector for ScreenComponent and a Builder factory that creates one per
 * instance.
 */
package app.di2;

import app.inject.ScreenComponent;
import dagger.android.AndroidInjector;

public interface ScreenComponentInjector extends AndroidInjector<ScreenComponent> {
  interface Builder extends AndroidInjector.Factory<ScreenComponent> {}
}
