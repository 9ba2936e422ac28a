package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Sink counterpart of RouterFactory; both call the relay module with a ShowModeViewModel, each
 * obtained from its own provider call.
 */
public final class OptionalRouterFactory implements Factory<MessageHandler<ShowMode>> {
  private final RelayProvider relayProvider;

  private final Provider<ShowModeViewModel> showModeViewModelProvider;

  public OptionalRouterFactory(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static OptionalRouterFactory create(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    return new OptionalRouterFactory(relayProvider, showModeViewModelProvider);
  }

  public static MessageHandler<ShowMode> provideOptionalRouter(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // The result of provideQuestionSink is passed through i_2.e before being returned.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideQuestionSink(showModeViewModel));
  }

  @Override
  public MessageHandler<ShowMode> get() {
    return provideOptionalRouter(relayProvider, showModeViewModelProvider.get());
  }
}
