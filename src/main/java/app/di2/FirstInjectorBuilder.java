package app.di2;

import app.dialogs.StudioCallDialogFragment;
import injector.AndroidInjector;

/**
 * Subcomponent injector for StudioCallDialogFragment.
 */
public interface FirstInjectorBuilder extends AndroidInjector<StudioCallDialogFragment> {
  interface Builder extends AndroidInjector.Factory<StudioCallDialogFragment> {}
}
