package app.ui.common;

import bh.e_2;
import bh.i_2;
import kh.a_2;

/**
 * relayProvider is held directly; ShowModeViewModel is fetched from its provider on each get().
 */
public final class RouterFactory implements e_2<MessageSource<ShowMode>> {
  private final RelayProvider relayProvider;

  private final a_2<ShowModeViewModel> showModeViewModelProvider;

  public RouterFactory(RelayProvider relayProvider,
      a_2<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static RouterFactory create(RelayProvider relayProvider,
      a_2<ShowModeViewModel> showModeViewModelProvider) {
    return new RouterFactory(relayProvider, showModeViewModelProvider);
  }

  public static MessageSource<ShowMode> provideRouter(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // The result of provideQuestionSource is passed through i_2.e before being returned.
    return i_2.e(relayProvider.provideQuestionSource(showModeViewModel));
  }

  @Override
  public MessageSource<ShowMode> get() {
    return provideRouter(relayProvider, showModeViewModelProvider.get());
  }
}
