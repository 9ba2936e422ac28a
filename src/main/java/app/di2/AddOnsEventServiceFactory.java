package app.di2;

import analytics.EventService;

/**
 * Factory for EventService from the LoadNextPageEventRelay module; it needs no other dependencies.
 */
public final class AddOnsEventServiceFactory implements dagger.internal.Factory<EventService> {
  private final LoadNextPageEventRelay module;

  public AddOnsEventServiceFactory(LoadNextPageEventRelay module) {
    this.module = module;
  }

  public static AddOnsEventServiceFactory create(LoadNextPageEventRelay module) {
    return new AddOnsEventServiceFactory(module);
  }

  public static EventService provideService(LoadNextPageEventRelay instance) {
    // The module's result is passed through checkNotNullFromProvides before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.eventService());
  }

  @Override
  public EventService get() {
    return provideService(module);
  }
}
