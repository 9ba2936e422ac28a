/*
 * Supplies the MessageSource of DateChangeEvent by resolving a Context, a CoroutineScope and a
 * Lifecycle from three providers and passing them to DateChangedModule.provideDateChangedReceiver.
 * The module is held directly while the three inputs stay unresolved until get runs; the static
 * provideEventStore does the same step for callers that already hold the values.
 */
package app.di2;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import app.ui.common.MessageSource;
import app.util.DateChangeEvent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Provides a MessageSource of DateChangeEvent from provideDateChangedReceiver, which takes a
 * Context, a dispatcher and a lifecycle owner.
 */
public final class EventStoreFactory implements Factory<MessageSource<DateChangeEvent>> {
  private final DateChangedModule module;

  private final Provider<Context> context;

  private final Provider<CoroutineScope> dispatcher;

  private final Provider<Lifecycle> lifecycleOwner;

  public EventStoreFactory(DateChangedModule module, Provider<Context> context,
      Provider<CoroutineScope> dispatcher, Provider<Lifecycle> lifecycleOwner) {
    this.module = module;
    this.context = context;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Providers are read in argument order, context then dispatcher then lifecycleOwner; if one
   * throws, the later ones are not read and no source is built.
   */
  @Override
  public MessageSource<DateChangeEvent> get() {
    return provideEventStore(module, context.get(), dispatcher.get(), lifecycleOwner.get());
  }

  /**
   * Stores the providers without calling them, so no Context or Lifecycle has to exist until the
   * first get.
   */
  public static EventStoreFactory create(DateChangedModule module, Provider<Context> context,
      Provider<CoroutineScope> dispatcher, Provider<Lifecycle> lifecycleOwner) {
    return new EventStoreFactory(module, context, dispatcher, lifecycleOwner);
  }

  public static MessageSource<DateChangeEvent> provideEventStore(DateChangedModule instance,
      Context context, CoroutineScope dispatcher, Lifecycle lifecycleOwner) {
    // Argument order is context, dispatcher, then lifecycle owner; the result is checked with
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideDateChangedReceiver(context, dispatcher, lifecycleOwner));
  }
}
