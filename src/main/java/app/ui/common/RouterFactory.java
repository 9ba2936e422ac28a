package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * relayProvider is held directly; ShowModeViewModel is fetched from its provider on each get().
 */
public final class RouterFactory implements Factory<MessageSource<ShowMode>> {
  private final RelayProvider relayProvider;

  private final Provider<ShowModeViewModel> showModeViewModelProvider;

  public RouterFactory(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static RouterFactory create(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    return new RouterFactory(relayProvider, showModeViewModelProvider);
  }

  public static MessageSource<ShowMode> provideRouter(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // The result of provideQuestionSource is passed through i_2.e before being returned.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideQuestionSource(showModeViewModel));
  }

  @Override
  public MessageSource<ShowMode> get() {
    return provideRouter(relayProvider, showModeViewModelProvider.get());
  }
}
