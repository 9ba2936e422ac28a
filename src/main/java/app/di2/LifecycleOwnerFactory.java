/*
 * Derives a LifecycleOwner from an AppCompatActivity through ActivityModule.lifecycleOwner. Each
 * get() asks the provider for the activity and calls the module again; nothing is stored between
 * calls.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LifecycleOwnerFactory implements Factory<LifecycleOwner> {
  private final ActivityModule module;

  private final Provider<AppCompatActivity> provider;

  public LifecycleOwnerFactory(ActivityModule module, Provider<AppCompatActivity> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LifecycleOwner provideLifecycleOwner(ActivityModule instance,
      AppCompatActivity activity) {
    // checkNotNullFromProvides throws a NullPointerException if lifecycleOwner returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.lifecycleOwner(activity));
  }

  public static LifecycleOwnerFactory create(ActivityModule module,
      Provider<AppCompatActivity> provider) {
    return new LifecycleOwnerFactory(module, provider);
  }

  @Override
  public LifecycleOwner get() {
    return provideLifecycleOwner(module, provider.get());
  }
}
