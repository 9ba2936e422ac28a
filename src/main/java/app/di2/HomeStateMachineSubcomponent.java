/*
 * Injector for HomeStateMachine instances; the nested Builder creates one for a given state
 * machine.
 */
package app.di2;

import app.home.state.HomeStateMachine;
import dagger.android.AndroidInjector;

public interface HomeStateMachineSubcomponent extends AndroidInjector<HomeStateMachine> {
    public interface Builder extends AndroidInjector.Factory<HomeStateMachine> {
    }
}
