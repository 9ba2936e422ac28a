/*
 * Declares the injector type for GeoCheckInPermissionDialog and, nested inside it, the factory
 * type that creates one injector per dialog instance.
 */
package app.di2;

import account.profile.dialog.GeoCheckInPermissionDialog;

public interface GeoCheckInPermissionDialogSubcomponentBuilder extends dagger.android.AndroidInjector<GeoCheckInPermissionDialog> {
  interface GeoCheckInPermissionDialogSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<GeoCheckInPermissionDialog> {
  }
}
