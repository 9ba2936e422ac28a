package app.ui.common;

import bh.e_2;
import bh.i_2;
import kh.a_2;

/**
 * Sink counterpart of RouterFactory; both call the relay module with a ShowModeViewModel, each
 * obtained from its own provider call.
 */
public final class OptionalRouterFactory implements e_2<MessageHandler<ShowMode>> {
  private final RelayProvider relayProvider;

  private final a_2<ShowModeViewModel> showModeViewModelProvider;

  public OptionalRouterFactory(RelayProvider relayProvider,
      a_2<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static OptionalRouterFactory create(RelayProvider relayProvider,
      a_2<ShowModeViewModel> showModeViewModelProvider) {
    return new OptionalRouterFactory(relayProvider, showModeViewModelProvider);
  }

  public static MessageHandler<ShowMode> provideOptionalRouter(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // The result of provideQuestionSink is passed through i_2.e before being returned.
    return i_2.e(relayProvider.provideQuestionSink(showModeViewModel));
  }

  @Override
  public MessageHandler<ShowMode> get() {
    return provideOptionalRouter(relayProvider, showModeViewModelProvider.get());
  }
}
