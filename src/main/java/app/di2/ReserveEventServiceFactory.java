/*
 * Supplies an EventService from ReserveFragmentModule.eventService, which takes no inputs, so only
 * the module is stored. ScheduleEventServiceFactory binds the same EventService type through
 * ScheduleModule instead.
 */
package app.di2;

import analytics.EventService;

public final class ReserveEventServiceFactory implements dagger.internal.Factory<EventService> {
  private final ReserveFragmentModule module;

  public ReserveEventServiceFactory(ReserveFragmentModule module) {
    this.module = module;
  }

  public static ReserveEventServiceFactory create(ReserveFragmentModule module) {
    return new ReserveEventServiceFactory(module);
  }

  public static EventService provideReserveEventService(ReserveFragmentModule instance) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.eventService());
  }

  /**
   * Every call invokes the module method again; nothing is cached here.
   */
  @Override
  public EventService get() {
    return provideReserveEventService(module);
  }
}
