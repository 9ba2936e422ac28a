/*
 * Supplies an EventSink by asking AppModule for one on each get(); the static provide lets callers
 * that hold a module skip the factory.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tracking.EventSink;

public final class AppModuleEventSinkFactory implements Factory<EventSink> {
  private final AppModule module;

  public AppModuleEventSinkFactory(AppModule module) {
    this.module = module;
  }

  public static AppModuleEventSinkFactory create(AppModule module) {
    return new AppModuleEventSinkFactory(module);
  }

  public static EventSink provide(AppModule instance) {
    // Preconditions.checkNotNull throws if provideEventSink returns null, so no null EventSink is
    // handed out.
    return Preconditions.checkNotNull(instance.provideEventSink());
  }

  @Override
  public EventSink get() {
    return provide(module);
  }
}
