package app.di2;

import app.injection.ListArgs;
import app.injection.ListItem;
import app.ui.common.MessageSource;
import bh.Factory;
import bh.Preconditions;
import kh.Provider;

/**
 * Supplies the MessageSource of ListItem that ViewModelRelayModule exposes for the given ListArgs.
 */
public final class ListFactory implements Factory<MessageSource<ListItem>> {
  private final ViewModelRelayModule module;

  private final Provider<ListArgs> provider;

  public ListFactory(ViewModelRelayModule module, Provider<ListArgs> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ListFactory create(ViewModelRelayModule module,
      Provider<ListArgs> provider) {
    return new ListFactory(module, provider);
  }

  /**
   * Delegates to exposeLedgerObservable; the result goes through checkNotNullFromProvides before
   * reaching callers.
   */
  public static MessageSource<ListItem> provideList(ViewModelRelayModule instance,
      ListArgs listArgs) {
    return Preconditions.checkNotNullFromProvides(instance.exposeLedgerObservable(listArgs));
  }

  @Override
  public MessageSource<ListItem> get() {
    // Fresh ListArgs are read from the provider on every call; no instance is kept.
    return provideList(module, provider.get());
  }
}
