package app.di2

import android.content.Context
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import app.ui.common.MessageSource
import app.util.DateChangeEvent
import com.caldano.gritty.util.DateChangedReceiver
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import app.coroutines.UnlimitedChannel
import logging.Tracer

/**
 * We inject the [DateChangedReceiver] provider here.
 */
@Module
class DateChangedModule {

    init {
        Tracer.log()
    }

    /**
     * The receiver is handed an empty IntentFilter here, and the lifecycle it gets bounds how long
     * it delivers DateChangeEvent messages.
     */
    @Provides
    fun provideDateChangedReceiver(
            context: Context, coroutineScope: CoroutineScope, lifecycle: Lifecycle
    ): MessageSource<DateChangeEvent> {
        Tracer.trace()
        return DateChangedReceiver(
            lifecycle, coroutineScope, context,
            UnlimitedChannel(), IntentFilter()
        )
    }
}
