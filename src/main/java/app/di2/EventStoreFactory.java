package app.di2;

import android.content.Context;
import androidx.lifecycle.m_2;
import app.ui.common.MessageSource;
import app.util.SingletonHolder;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Provides a MessageSource of SingletonHolder from provideDateChangedReceiver, which takes a
 * Context, a dispatcher and a lifecycle owner.
 */
public final class EventStoreFactory implements Factory<MessageSource<SingletonHolder>> {
  private final DateChangedModule module;

  private final Provider<Context> context;

  private final Provider<p0_2> dispatcher;

  private final Provider<m_2> lifecycleOwner;

  public EventStoreFactory(DateChangedModule module, Provider<Context> context,
      Provider<p0_2> dispatcher, Provider<m_2> lifecycleOwner) {
    this.module = module;
    this.context = context;
    this.dispatcher = dispatcher;
    this.lifecycleOwner = lifecycleOwner;
  }

  @Override
  public MessageSource<SingletonHolder> get() {
    // The context, dispatcher and lifecycle owner are resolved on every get(), so each call
    // produces a new receiver source.
    return provideEventStore(module, context.get(), dispatcher.get(), lifecycleOwner.get());
  }

  public static EventStoreFactory create(DateChangedModule module, Provider<Context> context,
      Provider<p0_2> dispatcher, Provider<m_2> lifecycleOwner) {
    return new EventStoreFactory(module, context, dispatcher, lifecycleOwner);
  }

  public static MessageSource<SingletonHolder> provideEventStore(DateChangedModule instance,
      Context context, p0_2 dispatcher, m_2 lifecycleOwner) {
    // Argument order is context, dispatcher, then lifecycle owner; the result is checked with
    // Preconditions.e.
    return Preconditions.e(instance.provideDateChangedReceiver(context, dispatcher, lifecycleOwner));
  }
}
