/*
 * Injector for ClassListDetails instances, whose Builder creates one injector per given instance.
 */
package app.di2;

import app.injection.ClassListDetails;
import dagger.android.AndroidInjector;

public interface ClassListDetailsSubcomponent extends AndroidInjector<ClassListDetails> {
    public interface Builder extends AndroidInjector.Factory<ClassListDetails> {
    }
}
