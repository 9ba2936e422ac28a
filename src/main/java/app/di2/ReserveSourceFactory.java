package app.di2;

import app.reserve.ReserveRelay;
import app.ui.common.MessageSource;
import bh.Factory;
import bh.Preconditions;
import com.caldano.gritty.ui.reserve.ReserveItem;
import kh.Provider;

/**
 * Exposes the source side of a ReserveRelay as a MessageSource of ReserveItem.
 */
public final class ReserveSourceFactory implements Factory<MessageSource<ReserveItem>> {
  private final ViewModelRelayModule module;

  private final Provider<ReserveRelay> provider;

  public ReserveSourceFactory(ViewModelRelayModule module, Provider<ReserveRelay> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReserveSourceFactory create(ViewModelRelayModule module,
      Provider<ReserveRelay> provider) {
    return new ReserveSourceFactory(module, provider);
  }

  /**
   * The relay comes in as a parameter, so this source is tied to whichever relay the caller
   * passes.
   */
  public static MessageSource<ReserveItem> provideReserveSource(ViewModelRelayModule instance,
      ReserveRelay reserveRelay) {
    return Preconditions.checkNotNullFromProvides(instance.exposeSeventhRelayObservable(reserveRelay));
  }

  @Override
  public MessageSource<ReserveItem> get() {
    // Each call reads the relay provider again; sharing depends on how that provider is scoped.
    return provideReserveSource(module, provider.get());
  }
}
