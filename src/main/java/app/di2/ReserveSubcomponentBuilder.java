package app.di2;

import account.profile.dialog.GeoCheckInPermissionDialog;

/**
 * Subcomponent contract for injecting GeoCheckInPermissionDialog; it adds no members of its own.
 */
public interface ReserveSubcomponentBuilder extends zg.b_2<GeoCheckInPermissionDialog> {
  interface ReserveSubcomponentBuilderFactory extends zg.b_2.a_2<GeoCheckInPermissionDialog> {
  }
}
