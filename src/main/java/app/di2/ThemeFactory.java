/*
 * Builds a Theme by resolving eight providers and passing their values, in a fixed order, to
 * ThemeModule.provideTheme through the static provide. get fetches every dependency on each call,
 * so the module receives a fresh round of provider results each time unless the providers
 * themselves reuse instances. create only forwards its nine arguments to the constructor, and the
 * module is held for the factory's whole life.
 */
package app.di2;

import android.content.res.Resources;

import app.inject.SettingsProvider;
import app.inject.Theme;
import app.tenant.AccountRepository;
import app.util.DispatcherProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import color.ColorProvider;
import com.caldano.gritty.ui.navigation.Navigator;
import kotlinx.coroutines.CoroutineScope;
import javax.inject.Provider;
import app.ui.rows.RowLabelEventRelay;

/**
 * Builds a Theme from ThemeModule; the field named dispatcherProvider holds a CoroutineScope provider and
 * the one named clock a DispatcherProvider.
 */
public final class ThemeFactory implements Factory<Theme> {
  private final ThemeModule module;

  /**
   * Holds a provider of SettingsProvider, not the settings themselves; it is unwrapped once per
   * get.
   */
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<DispatcherProvider> clock;

  private final Provider<Resources> resources;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<Navigator> navigator;

  /**
   * Named featureFlags, but this provider yields a RowLabelEventRelay; its value is passed last to
   * the module.
   */
  private final Provider<RowLabelEventRelay> featureFlags;

  /**
   * Parameters follow the same order as create, provide and the module call; keep all four in step
   * when adding or removing a dependency.
   */
  public ThemeFactory(ThemeModule module, Provider<SettingsProvider> settingsProvider,
      Provider<CoroutineScope> dispatcherProvider, Provider<AccountRepository> repositoryProvider,
      Provider<DispatcherProvider> clock, Provider<Resources> resources,
      Provider<ColorProvider> colorProvider, Provider<Navigator> navigator,
      Provider<RowLabelEventRelay> featureFlags) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.clock = clock;
    this.resources = resources;
    this.colorProvider = colorProvider;
    this.navigator = navigator;
    this.featureFlags = featureFlags;
  }

  public static ThemeFactory create(ThemeModule module,
      Provider<SettingsProvider> settingsProvider, Provider<CoroutineScope> dispatcherProvider,
      Provider<AccountRepository> repositoryProvider, Provider<DispatcherProvider> clock,
      Provider<Resources> resources, Provider<ColorProvider> colorProvider,
      Provider<Navigator> navigator, Provider<RowLabelEventRelay> featureFlags) {
    // Each of the nine arguments has a distinct type, so a misordered pass-through to the
    // constructor would not compile.
    return new ThemeFactory(module, settingsProvider, dispatcherProvider, repositoryProvider, clock, resources, colorProvider, navigator, featureFlags);
  }

  /**
   * Argument order must follow provideTheme; CoroutineScope and DispatcherProvider are distinct types, so
   * misplacing them is a compile error.
   */
  public static Theme provide(ThemeModule instance, SettingsProvider settingsProvider,
      CoroutineScope dispatcherProvider, AccountRepository repositoryProvider, DispatcherProvider clock,
      Resources resources, ColorProvider colorProvider, Navigator navigator,
      RowLabelEventRelay featureFlags) {
    // A null Theme from provideTheme makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(instance.provideTheme(settingsProvider, dispatcherProvider, repositoryProvider, clock, resources, colorProvider, navigator, featureFlags));
  }

  @Override
  public Theme get() {
    // Every provider is resolved before the module runs, in parameter order; if any get throws,
    // provideTheme is never called.
    return provide(module, settingsProvider.get(), dispatcherProvider.get(), repositoryProvider.get(), clock.get(), resources.get(), colorProvider.get(), navigator.get(), featureFlags.get());
  }
}
