package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.analytics.ViewEventLogger;
import javax.inject.Provider;
import analytics.EventAnalytics;
import tracking.EventSink;

/**
 * Builds a ViewEventLogger from LoggingModule; the field named clock holds an EventAnalytics
 * provider, not a time source.
 */
public final class ViewEventLoggerFactory implements Factory<ViewEventLogger> {
  private final LoggingModule module;

  private final Provider<EventSink> eventSink;

  private final Provider<EventAnalytics> clock;

  private final Provider<Lifecycle> lifecycleOwner;

  public ViewEventLoggerFactory(LoggingModule module, Provider<EventSink> eventSink,
      Provider<EventAnalytics> clock, Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.eventSink = eventSink;
    this.clock = clock;
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * The module receives the sink, the analytics object and the Lifecycle in that order; a null
   * module result fails the null check.
   */
  public static ViewEventLogger provide(LoggingModule instance, EventSink eventSink,
      EventAnalytics clock, Lifecycle lifecycleOwner) {
    return Preconditions.checkNotNull(instance.provideViewEventLogger(eventSink, clock, lifecycleOwner));
  }

  public static ViewEventLoggerFactory create(LoggingModule module,
      Provider<EventSink> eventSink, Provider<EventAnalytics> clock,
      Provider<Lifecycle> lifecycleOwner) {
    return new ViewEventLoggerFactory(module, eventSink, clock, lifecycleOwner);
  }

  @Override
  public ViewEventLogger get() {
    // A new logger is requested on every get, each bound to whatever Lifecycle the provider yields at
    // that moment.
    return provide(module, eventSink.get(), clock.get(), lifecycleOwner.get());
  }
}
