package app.di2;

import dialogs.ScheduleDialog;
import zg.b_2;

/**
 * Injector for {@link ScheduleDialog}.
 */
public interface ScheduleInjector extends b_2<ScheduleDialog> {

    /**
     * Factory for {@link ScheduleInjector}.
     */
    interface Factory extends b_2.a_2<ScheduleDialog> {
    }
}
