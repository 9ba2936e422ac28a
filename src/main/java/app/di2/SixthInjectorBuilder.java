package app.di2;

import app.inject.ReserveComponent;
import injector.AndroidInjector;

/**
 * Subcomponent injector for ReserveComponent.
 */
public interface SixthInjectorBuilder extends AndroidInjector<ReserveComponent> {
  interface Builder extends AndroidInjector.Factory<ReserveComponent> {}
}
