/*
 * Dagger factory that turns a LocationSelectEventRelay into the ProfileDialogMessage source
 * through ViewModelRelayModule. Each get() asks the provider for a relay, and the static provide
 * calls the module and throws NullPointerException on a null source. create and the constructor
 * only store the module and provider, so no relay is fetched until get().
 */
package app.di2;

import account.profile.dialog.LocationSelectEventRelay;
import account.profile.dialog.ProfileDialogMessage;
import app.ui.common.MessageSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a MessageSource of ProfileDialogMessage derived from a LocationSelectEventRelay.
 */
public final class ProfileDialogMessageSourceFactory implements Factory<MessageSource<ProfileDialogMessage>> {
  private final ViewModelRelayModule module;

  private final Provider<LocationSelectEventRelay> viewModelProvider;

  public ProfileDialogMessageSourceFactory(ViewModelRelayModule module,
      Provider<LocationSelectEventRelay> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  public static ProfileDialogMessageSourceFactory create(ViewModelRelayModule module,
      Provider<LocationSelectEventRelay> viewModelProvider) {
    return new ProfileDialogMessageSourceFactory(module, viewModelProvider);
  }

  public static MessageSource<ProfileDialogMessage> provide(ViewModelRelayModule instance,
      LocationSelectEventRelay viewModel) {
    return Preconditions.checkNotNull(instance.provideProfileDialogMessageSource(viewModel));
  }

  @Override
  public MessageSource<ProfileDialogMessage> get() {
    // The relay is fetched before the module is called, so a relay provider that throws stops the
    // source from being built.
    return provide(module, viewModelProvider.get());
  }
}
