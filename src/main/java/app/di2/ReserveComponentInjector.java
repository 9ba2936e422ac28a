/*
 * Declares an AndroidInjector for ReserveComponent and a Builder factory that creates one from an
 * instance.
 */
package app.di2;

import app.inject.ReserveComponent;
import dagger.android.AndroidInjector;

public interface ReserveComponentInjector extends AndroidInjector<ReserveComponent> {
  interface Builder extends AndroidInjector.Factory<ReserveComponent> {}
}
