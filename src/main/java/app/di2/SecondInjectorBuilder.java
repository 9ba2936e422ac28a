package app.di2;

import app.inject.ScreenComponent;
import injector.AndroidInjector;

/**
 * Subcomponent injector for ScreenComponent.
 */
public interface SecondInjectorBuilder extends AndroidInjector<ScreenComponent> {
  interface Builder extends AndroidInjector.Factory<ScreenComponent> {}
}
