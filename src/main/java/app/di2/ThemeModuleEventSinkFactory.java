/*
 * Supplies the EventSink that ThemeModule.provideEventSink returns, calling the module again on
 * every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.EventSink;

public final class ThemeModuleEventSinkFactory implements Factory<EventSink> {
  /**
   * This is the only input; no providers are needed because the module method takes no arguments.
   */
  private final ThemeModule module;

  public ThemeModuleEventSinkFactory(ThemeModule module) {
    this.module = module;
  }

  public static ThemeModuleEventSinkFactory create(ThemeModule module) {
    return new ThemeModuleEventSinkFactory(module);
  }

  /**
   * This uses plain checkNotNull, so a null sink throws NullPointerException.
   */
  public static EventSink provide(ThemeModule instance) {
    return Preconditions.checkNotNull(instance.provideEventSink());
  }

  @Override
  public EventSink get() {
    return provide(module);
  }
}
