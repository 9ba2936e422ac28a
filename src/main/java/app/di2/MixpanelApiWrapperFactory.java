/*
 * Dagger Factory for MixpanelApiWrapper. On each get it reads a Context, a TenantPreferences and a
 * PreferenceStore from their providers, passes them to ClientModule.client, and rejects a null
 * result.
 */
package app.di2;

import android.content.Context;
import app.tenant.TenantPreferences;
import app.prefs.PreferenceStore;
import app.util.MixpanelApiWrapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MixpanelApiWrapperFactory implements Factory<MixpanelApiWrapper> {
  private final ClientModule module;

  private final Provider<Context> contextProvider;

  private final Provider<TenantPreferences> prefsProvider;

  private final Provider<PreferenceStore> storeProvider;

  public MixpanelApiWrapperFactory(ClientModule module, Provider<Context> contextProvider,
      Provider<TenantPreferences> prefsProvider, Provider<PreferenceStore> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Static counterpart of the constructor, taking the same four arguments.
   */
  public static MixpanelApiWrapperFactory create(ClientModule module, Provider<Context> contextProvider,
      Provider<TenantPreferences> prefsProvider, Provider<PreferenceStore> storeProvider) {
    return new MixpanelApiWrapperFactory(module, contextProvider, prefsProvider, storeProvider);
  }

  public static MixpanelApiWrapper provideClient(ClientModule instance, Context context,
      TenantPreferences preferences, PreferenceStore store) {
    // Arguments go in the order client declares them: context, preferences, store. A null return
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.client(context, preferences, store));
  }

  @Override
  public MixpanelApiWrapper get() {
    // Each get asks all three providers and the module again; nothing is cached here.
    return provideClient(module, contextProvider.get(), prefsProvider.get(), storeProvider.get());
  }
}
