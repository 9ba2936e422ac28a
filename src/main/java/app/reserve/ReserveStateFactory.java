/*
 * Dagger factory for ReserveState, which is built with no arguments.
 */
package app.reserve;

import com.caldano.gritty.ui.reserve.ReserveState;

public final class ReserveStateFactory implements dagger.internal.Factory<ReserveState> {

    /**
     * One factory instance is created lazily when create first loads this holder, and the private
     * constructor stops anyone from instantiating the holder itself.
     */
    private static final class InstanceHolder {
        private static final ReserveStateFactory INSTANCE = new ReserveStateFactory();

        private InstanceHolder() {
        }
    }

    public static ReserveStateFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ReserveState newInstance() {
        return new ReserveState();
    }

    @Override
    public ReserveState get() {
        return newInstance();
    }
}
