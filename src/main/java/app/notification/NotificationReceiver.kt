package app.notification

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Runs block in the given scope and finishes the pending broadcast once it completes
fun BroadcastReceiver.goAsync(coroutineScope: CoroutineScope = GlobalScope, block: suspend () -> Unit) {
    // The pending result must be taken synchronously inside onReceive, before the coroutine
    // starts.
    val pendingResult = goAsync()
    coroutineScope.launch {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}
