/*
 * Injector for CheckInTarget instances; its Builder creates such an injector for a given target.
 */
package app.di2;

import app.inject.CheckInTarget;
import dagger.android.AndroidInjector;

public interface CheckInTargetSubcomponent extends AndroidInjector<CheckInTarget> {
    public interface Builder extends AndroidInjector.Factory<CheckInTarget> {
    }
}
