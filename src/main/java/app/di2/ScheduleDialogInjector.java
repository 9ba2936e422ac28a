package app.di2;

import dialogs.ScheduleDialog;
import dagger.android.AndroidInjector;

/**
 * Injector for {@link ScheduleDialog}.
 */
public interface ScheduleDialogInjector extends AndroidInjector<ScheduleDialog> {

    /**
     * Factory for {@link ScheduleDialogInjector}.
     */
    interface Factory extends AndroidInjector.Factory<ScheduleDialog> {
    }
}
