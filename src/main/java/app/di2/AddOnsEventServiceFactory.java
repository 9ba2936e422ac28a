package app.di2;

import analytics.EventService;

/**
 * Factory for EventService from AddOnsModule; it needs no other dependencies.
 */
public final class AddOnsEventServiceFactory implements dagger.internal.Factory<EventService> {
  private final AddOnsModule module;

  public AddOnsEventServiceFactory(AddOnsModule module) {
    this.module = module;
  }

  public static AddOnsEventServiceFactory create(AddOnsModule module) {
    return new AddOnsEventServiceFactory(module);
  }

  /**
   * Static, so the service can be had without a factory. A null from eventService throws rather
   * than being injected.
   */
  public static EventService provideService(AddOnsModule instance) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.eventService());
  }

  @Override
  public EventService get() {
    return provideService(module);
  }
}
