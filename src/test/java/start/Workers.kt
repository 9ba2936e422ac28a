package start

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.testing.WorkManagerTestInitHelper
import com.caldano.gritty.GrittyApplication

/** A WorkManager of this test's own, with the app's worker factory, that runs enqueued work at once on its threads. */
fun startWorkManager() {
    val app = GrittyApplication.instance
    // Must run before any WorkManager.getInstance. The app's factory builds its workers as the app
    // itself would.
    WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setWorkerFactory(app.component.workerFactory).build())
}

/** Enqueues [request] and runs the main looper until the work has run. */
fun runWork(request: WorkRequest) {
    val workManager = WorkManager.getInstance(GrittyApplication.instance)
    workManager.enqueue(request)
    // A failed or cancelled run is finished too and ends the wait. A null info keeps polling.
    awaitOn { workManager.getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished } }
}
