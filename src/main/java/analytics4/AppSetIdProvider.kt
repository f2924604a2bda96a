/*
 * Fetches the app set ID from Google Play services' AppSet client and returns it from a suspending
 * call, by turning the task's success and failure listeners into the result of a cancellable
 * coroutine.
 */
package analytics4

import android.app.Application
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AppSetIdProvider(private val application: Application) : appset.AppSetIdProvider {
    private val tag = AppSetIdProvider::class.simpleName
    override suspend fun fetchAppSetId(): String {
        return suspendCancellableCoroutine { continuation ->
            try {

                // A synchronous throw here is caught below and resumed as an exception, so the
                // coroutine does not stay suspended.
                val client: AppSetIdClient = AppSet.getClient(application)
                client.getAppSetIdInfo().addOnSuccessListener { info ->
                    Logger2.log("$tag ::getAppSetId appSetId: ${info.getId()}")
                        // The caller gets the ID on success, or the task's exception thrown from
                        // fetchAppSetId on failure.
                        continuation.resume(info.getId())

                }.addOnFailureListener { exception ->
                        continuation.resumeWithException(exception)
                }
            }catch (e : java.lang.Exception){
                Logger2.logException(e, "Exception in $tag ::getAppSetId")
                continuation.resumeWithException(e)
            }

        }
    }
}
