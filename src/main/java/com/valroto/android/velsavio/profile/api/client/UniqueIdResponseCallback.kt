package com.valroto.android.velsavio.profile.api.client

import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.XIDResponse
import com.valroto.android.velsavio.profile.api.room.entity.XidEntity
import com.valroto.android.velsavio.profile.api.room.enums.Enum
import com.valroto.android.velsavio.profile.api.room.repository.XidDatabaseRepository
import com.google.gson.JsonSyntaxException

/**
 * HTTP callback for the Fox.Kit X-ID request; stores the received xid and notifies the caller.
 * @param client the api client handling the response
 * @param callback the caller's response callback
 * @param repository the database repository the xid is stored in
 */
class UniqueIdResponseCallback internal constructor(private val client: VelsaVioProfileApiClient, private val callback: VelsaVioResponseCallback<XIDResponse>, private val repository: XidDatabaseRepository): HttpResponseCallback {

    /**
     * Notifies caller of a failed HTTP call.
     *
     * @param httpErrorItem an [VelsaVioErrorItem] object containing error code and
     *                      messaging associated with failed HTTP request
     */
    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {

        // The XID endpoint name is passed on so the failure is attributed to this request.
        client.handleHttpResponseFailure(httpErrorItem, callback, EndpointIdentifier.XID.toString())

    }

    /**
     * Returns response upon successful completion of HTTP call.
     *
     * @param response a [ResponseItem] representing an VelsaVio response
     */
    override fun onSuccess(response: ResponseItem) {

        // Only string and empty responses are handled; any other response type leaves the caller
        // without a callback.
        if (response is ResponseItem.StringResponseItem) {

            val xidResponse: XIDResponse

            try {

                // The body is parsed here before anything is stored, so a malformed body never
                // reaches the database.
                xidResponse = client.gson.fromJson(response.response, XIDResponse::class.java)

            } catch (exception: JsonSyntaxException) {

                // A JSON syntax error is reported as a non-HTTP failure even though the HTTP call
                // itself succeeded.
                client.handleNonHttpFailure(exception, callback, EndpointIdentifier.XID.toString())

                // Returning here reports the failure once and skips both the insert and the
                // success notification.
                return

            }

            // The insert is requested before the caller is notified, and it uses the xid from this
            // parse.
            repository.performDatabaseOperation(Enum.DatabaseOperation.INSERT, XidEntity(xid = xidResponse.xid))

            // The raw response is handed on with XIDResponse.EMPTY as the fallback value, separate
            // from the parse above.
            client.handleValidHttpResponse(response, XIDResponse.EMPTY, callback, XIDResponse::class.java, EndpointIdentifier.XID.toString())

        } else if (response is ResponseItem.EmptyResponseItem) {

            // An empty body stores nothing and notifies the caller with the XIDResponse.EMPTY
            // fallback.
            client.handleValidHttpResponse(response, XIDResponse.EMPTY, callback, XIDResponse::class.java, EndpointIdentifier.XID.toString())

        }

    }

    /**
     * Notifies caller the API call was cancelled.
     */
    override fun onCancelled() {

        // no-op

    }

}
