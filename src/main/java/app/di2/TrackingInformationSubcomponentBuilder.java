/*
 * Declares an injector for TrackingInformationDialogFragment together with a nested factory that
 * creates one per dialog fragment instance.
 */
package app.di2;

import tracking.TrackingInformationDialogFragment;

public interface TrackingInformationSubcomponentBuilder extends dagger.android.AndroidInjector<TrackingInformationDialogFragment> {
  interface TrackingInformationSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<TrackingInformationDialogFragment> {
  }
}
