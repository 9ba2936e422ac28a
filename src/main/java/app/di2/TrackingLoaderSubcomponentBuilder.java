/*
 * Declares a TrackingLoaderFragment injector plus a nested factory that creates one per fragment
 * instance.
 */
package app.di2;

import tracking.TrackingLoaderFragment;

public interface TrackingLoaderSubcomponentBuilder extends dagger.android.AndroidInjector<TrackingLoaderFragment> {
  interface TrackingLoaderSubcomponentBuilderFactory extends dagger.android.AndroidInjector.Factory<TrackingLoaderFragment> {
  }
}
