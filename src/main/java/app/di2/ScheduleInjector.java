package app.di2;

import dialogs.ScheduleDialog;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ScheduleDialog}.
 */
public interface ScheduleInjector extends AndroidInjector<ScheduleDialog> {

    /**
     * Factory for {@link ScheduleInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ScheduleDialog> {
    }
}
