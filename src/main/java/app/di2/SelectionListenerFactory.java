package app.di2;

import account.profile.dialog.FragmentModule;
import account.profile.dialog.SelectionListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the SelectionListener that DialogModule derives from a FragmentModule.
 */
public final class SelectionListenerFactory implements Factory<SelectionListener> {
  private final DialogModule module;

  private final Provider<FragmentModule> provider;

  public SelectionListenerFactory(DialogModule module, Provider<FragmentModule> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SelectionListenerFactory create(DialogModule module,
      Provider<FragmentModule> provider) {
    return new SelectionListenerFactory(module, provider);
  }

  /**
   * The result of instance.listener passes through checkNotNullFromProvides; it shares its
   * FragmentModule input with FragmentFactory.
   */
  public static SelectionListener provideSelectionListener(DialogModule instance,
      FragmentModule fragmentModule) {
    return Preconditions.checkNotNullFromProvides(instance.listener(fragmentModule));
  }

  @Override
  public SelectionListener get() {
    // The FragmentModule provider is queried on every call.
    return provideSelectionListener(module, provider.get());
  }
}
