/*
 * Yields MessageSource<ShowMode> objects. get() takes a ShowModeViewModel from its provider and
 * hands it to the RelayProvider's provideQuestionSource. checkNotNullFromProvides throws instead
 * of letting a null source through.
 */
package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class QuestionSourceFactory implements Factory<MessageSource<ShowMode>> {
  private final RelayProvider relayProvider;

  private final Provider<ShowModeViewModel> showModeViewModelProvider;

  public QuestionSourceFactory(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static QuestionSourceFactory create(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    return new QuestionSourceFactory(relayProvider, showModeViewModelProvider);
  }

  /**
   * Static so callers holding both the module and a view model can build the source without
   * creating a factory.
   */
  public static MessageSource<ShowMode> provideQuestionSource(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // Preconditions.checkNotNullFromProvides checks the result of relayProvider.provideQuestionSource.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideQuestionSource(showModeViewModel));
  }

  @Override
  public MessageSource<ShowMode> get() {
    // The view model is requested anew on each call, so whether repeated sources share one depends
    // only on that provider.
    return provideQuestionSource(relayProvider, showModeViewModelProvider.get());
  }
}
