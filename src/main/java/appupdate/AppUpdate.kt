/*
 * Turns Play Core Task callbacks into coroutine suspension: awaitAppUpdateInfo hands the manager's
 * appUpdateInfo task to runTask, which reads a finished task at once or else registers listeners
 * that resume the caller.
 */
package appupdate

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun AppUpdateManager.awaitAppUpdateInfo(): AppUpdateInfo =
    runTask(appUpdateInfo)

// Suspends until the task completes; onCancel runs if the waiting coroutine is cancelled.
suspend fun <T> runTask(
    task: Task<T>,
    onCancel: () -> Unit = {},
): T =
    suspendCancellableCoroutine<T> { continuation ->
        continuation.invokeOnCancellation { onCancel.invoke() }

        // A finished task gets no listeners; its outcome is read directly, so the caller resumes
        // without waiting.
        if (task.isComplete) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else if (task.isCanceled) {
                continuation.cancel()
            } else {
                // A completed task that neither succeeded nor was cancelled carries a failure,
                // which is rethrown in the caller.
                continuation.resumeWithException(task.exception!!)
            }
        } else {
            task.addOnSuccessListener {
                continuation.resume(it)
            }
            task.addOnFailureListener {
                continuation.resumeWithException(it)
            }
            // A cancelled task cancels the coroutine, so the caller gets a CancellationException
            // and onCancel also runs.
            task.addOnCanceledListener {
                continuation.cancel()
            }
        }
    }
