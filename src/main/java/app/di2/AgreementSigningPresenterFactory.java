/*
 * Each get resolves the repository, listener, DispatcherProvider and CoroutineScope providers in
 * that order and passes them with the module to createAgreementPresenter through the static
 * provideViewModel, which callers already holding the values can call directly. Nothing is cached,
 * so every get calls the module again, and a null presenter ends in a NullPointerException from
 * checkNotNullFromProvides.
 */
package app.di2;

import app.tenant.AgreementRepository;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.agreement.callbacks.AgreementStateCallback;
import app.agreement.AgreementSigningPresenter;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds an AgreementSigningPresenter from a tenant repository, the agreement listener, a
 * DispatcherProvider and a CoroutineScope.
 */
public final class AgreementSigningPresenterFactory implements Factory<AgreementSigningPresenter> {
  private final AgreementSigningModule module;

  private final Provider<AgreementRepository> repository;

  private final Provider<AgreementStateCallback> listener;

  private final Provider<DispatcherProvider> dispatchers;

  /**
   * dispatchers holds a DispatcherProvider while dispatcher holds a CoroutineScope; the Provider
   * types differ, so mixing the two up in the constructor or create does not compile.
   */
  private final Provider<CoroutineScope> dispatcher;

  /**
   * The constructor only stores the providers; none is resolved until get.
   */
  public AgreementSigningPresenterFactory(AgreementSigningModule module,
      Provider<AgreementRepository> repository, Provider<AgreementStateCallback> listener,
      Provider<DispatcherProvider> dispatchers, Provider<CoroutineScope> dispatcher) {
    this.module = module;
    this.repository = repository;
    this.listener = listener;
    this.dispatchers = dispatchers;
    this.dispatcher = dispatcher;
  }

  @Override
  public AgreementSigningPresenter get() {
    // The listener provider is resolved fresh on each call, so the presenter receives whatever
    // instance AgreementStateCallbackFactory yields at that moment.
    return provideViewModel(module, repository.get(), listener.get(), dispatchers.get(), dispatcher.get());
  }

  public static AgreementSigningPresenterFactory create(AgreementSigningModule module,
      Provider<AgreementRepository> repository, Provider<AgreementStateCallback> listener,
      Provider<DispatcherProvider> dispatchers, Provider<CoroutineScope> dispatcher) {
    return new AgreementSigningPresenterFactory(module, repository, listener, dispatchers, dispatcher);
  }

  /**
   * The parameters keep createAgreementPresenter's order: repository, listener, dispatchers, then
   * the scope.
   */
  public static AgreementSigningPresenter provideViewModel(AgreementSigningModule instance,
      AgreementRepository repository, AgreementStateCallback listener, DispatcherProvider dispatchers,
      CoroutineScope dispatcher) {
    // The presenter from createAgreementPresenter is checked with checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createAgreementPresenter(repository, listener, dispatchers, dispatcher));
  }
}
