/*
 * Yields MessageHandler<ShowMode> objects. get() takes a ShowModeViewModel from its provider and
 * passes it to the RelayProvider's provideQuestionSink, and checkNotNullFromProvides throws if the
 * module returns null. The static method can also be called without a factory when the view model
 * is already at hand.
 */
package app.ui.common;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Sink counterpart of QuestionSourceFactory; both call the relay module with a ShowModeViewModel, each
 * obtained from its own provider call.
 */
public final class QuestionSinkFactory implements Factory<MessageHandler<ShowMode>> {
  /**
   * The module is stored as a plain reference, not a Provider, so one RelayProvider instance
   * serves every get().
   */
  private final RelayProvider relayProvider;

  private final Provider<ShowModeViewModel> showModeViewModelProvider;

  public QuestionSinkFactory(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    this.relayProvider = relayProvider;
    this.showModeViewModelProvider = showModeViewModelProvider;
  }

  public static QuestionSinkFactory create(RelayProvider relayProvider,
      Provider<ShowModeViewModel> showModeViewModelProvider) {
    return new QuestionSinkFactory(relayProvider, showModeViewModelProvider);
  }

  public static MessageHandler<ShowMode> provideQuestionSink(RelayProvider relayProvider,
      ShowModeViewModel showModeViewModel) {
    // Preconditions.checkNotNullFromProvides checks the result of relayProvider.provideQuestionSink.
    return Preconditions.checkNotNullFromProvides(relayProvider.provideQuestionSink(showModeViewModel));
  }

  @Override
  public MessageHandler<ShowMode> get() {
    // If the view model provider creates a new object per call, each handler built here wraps its
    // own view model rather than a shared one.
    return provideQuestionSink(relayProvider, showModeViewModelProvider.get());
  }
}
