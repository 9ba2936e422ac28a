package app.di2;

import app.tenant.TenantRepository;
import app.util.DispatcherProvider;
import bh.Factory;
import bh.Preconditions;
import app.listener.AgreementListener;
import app.signing.AgreementViewModel;
import kh.Provider;
import kotlinx.coroutines.p0_2;

/**
 * Builds an AgreementViewModel from a tenant repository, the agreement listener, a
 * DispatcherProvider (stored as userRepository) and a p0_2 dispatcher.
 */
public final class ViewModelFactory2 implements Factory<AgreementViewModel> {
  private final AgreementSigningModule module;

  private final Provider<TenantRepository> repository;

  private final Provider<AgreementListener> listener;

  private final Provider<DispatcherProvider> userRepository;

  private final Provider<p0_2> dispatcher;

  public ViewModelFactory2(AgreementSigningModule module,
      Provider<TenantRepository> repository, Provider<AgreementListener> listener,
      Provider<DispatcherProvider> userRepository, Provider<p0_2> dispatcher) {
    this.module = module;
    this.repository = repository;
    this.listener = listener;
    this.userRepository = userRepository;
    this.dispatcher = dispatcher;
  }

  @Override
  public AgreementViewModel get() {
    // The listener provider is resolved fresh on each call, so the view model receives whatever
    // instance ListenerFactory yields at that moment.
    return provideViewModel(module, repository.get(), listener.get(), userRepository.get(), dispatcher.get());
  }

  public static ViewModelFactory2 create(AgreementSigningModule module,
      Provider<TenantRepository> repository, Provider<AgreementListener> listener,
      Provider<DispatcherProvider> userRepository, Provider<p0_2> dispatcher) {
    return new ViewModelFactory2(module, repository, listener, userRepository, dispatcher);
  }

  public static AgreementViewModel provideViewModel(AgreementSigningModule instance,
      TenantRepository repository, AgreementListener listener, DispatcherProvider userRepository,
      p0_2 dispatcher) {
    // The module method is named createAgreementPresenter but returns the view model, which is
    // checked with Preconditions.e.
    return Preconditions.e(instance.createAgreementPresenter(repository, listener, userRepository, dispatcher));
  }
}
