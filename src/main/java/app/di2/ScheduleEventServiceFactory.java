/*
 * Supplies an EventService from ScheduleModule.eventService, which needs no inputs, so only the
 * module is held.
 */
package app.di2;

import analytics.EventService;

public final class ScheduleEventServiceFactory implements dagger.internal.Factory<EventService> {
  private final ScheduleModule module;

  public ScheduleEventServiceFactory(ScheduleModule module) {
    this.module = module;
  }

  public static ScheduleEventServiceFactory create(ScheduleModule module) {
    return new ScheduleEventServiceFactory(module);
  }

  public static EventService provideScheduleEventService(ScheduleModule instance) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.eventService());
  }

  /**
   * Calls the module again on every request; a null result makes checkNotNullFromProvides throw
   * NullPointerException.
   */
  @Override
  public EventService get() {
    return provideScheduleEventService(module);
  }
}
