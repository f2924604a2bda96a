package app.analytics3

import app.analytics.model.GetXIdEventRequest
import com.privoza.delta.entity.Data
import fox.response.FoxUniqueIdResponse

/**
 * These are suspending calls. Each returns either its result or a failure.
 */
interface ProfileClient {

    suspend fun sendEvent(request: GetXIdEventRequest): Data<Any?>

    suspend fun fetchUniqueId(): Data<FoxUniqueIdResponse>
}
