package app.di2;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.caldano.gritty.analytics.ViewEventLogger;
import javax.inject.Provider;
import analytics.EventAnalytics;
import tracking.EventSink;

/**
 * Builds a ViewEventLogger from LoggingModule.
 */
public final class ViewEventLoggerFactory implements Factory<ViewEventLogger> {
  private final LoggingModule module;

  private final Provider<EventSink> eventSink;

  private final Provider<EventAnalytics> analytics;

  private final Provider<Lifecycle> lifecycleOwner;

  public ViewEventLoggerFactory(LoggingModule module, Provider<EventSink> eventSink,
      Provider<EventAnalytics> analytics, Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.eventSink = eventSink;
    this.analytics = analytics;
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * The module receives the sink, the analytics object and the Lifecycle in that order; a null
   * module result fails the null check.
   */
  public static ViewEventLogger provide(LoggingModule instance, EventSink eventSink,
      EventAnalytics analytics, Lifecycle lifecycleOwner) {
    return Preconditions.checkNotNull(instance.provideViewEventLogger(eventSink, analytics, lifecycleOwner));
  }

  public static ViewEventLoggerFactory create(LoggingModule module,
      Provider<EventSink> eventSink, Provider<EventAnalytics> analytics,
      Provider<Lifecycle> lifecycleOwner) {
    return new ViewEventLoggerFactory(module, eventSink, analytics, lifecycleOwner);
  }

  @Override
  public ViewEventLogger get() {
    // A new logger is requested on every get, each bound to whatever Lifecycle the provider yields at
    // that moment.
    return provide(module, eventSink.get(), analytics.get(), lifecycleOwner.get());
  }
}
