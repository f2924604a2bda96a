package com.valroto.android.velsavio.auth.api.client

import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.common.utils.jwtdeserializer.Jwt
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Drives a request chain: each step appends the next request, drops the head at index 0, and calls
 * recursiveChainRequests again until a non-chaining endpoint hands the result to
 * velsaVioResponseCallback.
 */
internal class RecursiveChainRequestsCallback<T : EmptyStateInfo>(
    private val requestName: EndpointIdentifier,
    private val targetEndpoint: EndpointIdentifier,
    private val chainRequests: MutableList<VelsaVioAuthApiClient.ChainRequestsModel>,
    private val client: VelsaVioAuthApiClient,
    private val emptyResponse: T,
    private val velsaVioResponseCallback: VelsaVioResponseCallback<T>?,
    private val tClass: Class<T>,
) : HttpResponseCallback {
    /**
     * Only chaining branches return early; every other path ends in handleValidHttpResponse, so
     * the caller gets exactly one result per chain.
     */
    override fun onSuccess(response: ResponseItem) {
        when (requestName) {
            EndpointIdentifier.CHECK_ADOBE_AUTHN, EndpointIdentifier.CHECK_ADOBE_AUTHN_V2 -> {
                when (targetEndpoint) {
                    // Add before removeAt(0) so the list is never empty between steps; removing
                    // first could leave nothing to recurse on.
                    EndpointIdentifier.PREVIEW_PASS, EndpointIdentifier.PREVIEW_PASS_V2, EndpointIdentifier.MVPDS -> {
                        // At this point, we'll make the Target request
                        chainRequests.add(client.getChainRequest(targetEndpoint))

                        // Remove the chain request that got us here
                        chainRequests.removeAt(0)

                        // Start the recursion over with the latest chain request
                        client.recursiveChainRequests(
                            targetEndpoint = targetEndpoint,
                            chainRequests = chainRequests,
                            emptyResponse,
                            velsaVioResponseCallback,
                            tClass
                        )
                        return
                    }
                    else -> client.handleValidHttpResponse(
                        responseItem = response,
                        emptyResponse = emptyResponse,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        tClass = tClass,
                        identifier = requestName.toString()
                    )
                }
            }
            // An anonymous login only continues the chain toward preview pass or MVPDS targets;
            // for any other target its own response is delivered directly.
            EndpointIdentifier.ANONYMOUS_LOGIN, EndpointIdentifier.ANONYMOUS_LOGIN_V2 -> {
                when (targetEndpoint) {
                    EndpointIdentifier.PREVIEW_PASS, EndpointIdentifier.PREVIEW_PASS_V2, EndpointIdentifier.MVPDS -> {
                        // We'll need to update the JWT with the one we just got
                        client.updateJwtToken(response, requestName)

                        // At this point, we'll make the Target requests
                        chainRequests.add(client.getChainRequest(targetEndpoint))

                        // Remove the chain request that got us here
                        chainRequests.removeAt(0)

                        // Start the recursion over with the latest chain request
                        client.recursiveChainRequests(
                            targetEndpoint = targetEndpoint,
                            chainRequests = chainRequests,
                            emptyResponse,
                            velsaVioResponseCallback,
                            tClass
                        )
                        return
                    }
                    else -> client.handleValidHttpResponse(
                        responseItem = response,
                        emptyResponse = emptyResponse,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        tClass = tClass,
                        identifier = requestName.toString()
                    )
                }
            }
            // The chain pauses here until the concurrency monitoring callback calls continueTask;
            // if velsaVioConcurrencyMonitoringCallback is null, neither the chain nor
            // velsaVioResponseCallback gets any further result.
            EndpointIdentifier.CONCURRENCY_MONITORING_METADATA -> {
                var metadataMap: Map<String, String?>? = null
                val gson = client.gson

                // Unchecked cast: a non-string response throws ClassCastException here instead of
                // reaching onFailure.
                response as ResponseItem.StringResponseItem

                // Parse the list of required metadata keys with Gson and a TypeToken
                val listType = object : TypeToken<List<String>>() {}.type
                // The body must be a JSON array of strings, e.g. ["a","b"], giving metadataKeys of
                // size 2.
                val metadataKeys: List<String> = gson.fromJson(response.response, listType)
                metadataMap = client.fetchConcurrencyMonitoringRequiredMetadata(metadataKeys)

                // Now that we have the map, let's start the concurrency monitoring process
                val concurrencyMonitoringContinuation = object : ConcurrencyMonitoringContinuation(metadataKeys) {
                    // Replaces the map built from fetched metadata with one that also uses values
                    // supplied by the caller; continueTask reads whichever map was set last.
                    override fun setRequiredMetadata(requiredMetadataMap: Map<String, Any?>) {
                        metadataMap = client.fetchConcurrencyMonitoringRequiredMetadata(metadataKeys, requiredMetadataMap)
                    }

                    // Calling this more than once appends and removes again, sending a second
                    // session init request.
                    override fun continueTask() {
                        // With metadata set, we'll make the CM_SESSION_INIT request
                        chainRequests.add(
                            client.getChainRequest(
                                EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION,
                                metadataMap
                            )
                        )
                        // Remove the CM_METADATA chain request
                        chainRequests.removeAt(0)

                        // Start the recursion over with the latest chain request
                        client.recursiveChainRequests(
                            targetEndpoint = targetEndpoint,
                            chainRequests = chainRequests,
                            emptyResponse,
                            velsaVioResponseCallback,
                            tClass
                        )
                    }
                }
                client.velsaVioConcurrencyMonitoringCallback?.onMetadataReceived(
                    concurrencyMonitoringContinuation = concurrencyMonitoringContinuation
                )
            }
            // Processing the session response comes before delivering it, so client state is
            // updated before the caller sees the result.
            EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION -> {
                // Handle CM_SESSION_INIT response
                client.processConcurrencyMonitoringResponse(response)
                client.handleValidHttpResponse(
                    responseItem = response,
                    emptyResponse = emptyResponse,
                    velsaVioResponseCallback = velsaVioResponseCallback,
                    tClass = tClass,
                    identifier = requestName.toString()
                )
            }
            else -> client.handleValidHttpResponse(
                responseItem = response,
                emptyResponse = emptyResponse,
                velsaVioResponseCallback = velsaVioResponseCallback,
                tClass = tClass,
                identifier = requestName.toString()
            )
        }
    }

    /**
     * Only a failed authn check on a chaining target recovers by rerouting; all other failures,
     * concurrency monitoring included, go straight to handleHttpResponseFailure.
     */
    override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
        when (requestName) {
            EndpointIdentifier.CHECK_ADOBE_AUTHN, EndpointIdentifier.CHECK_ADOBE_AUTHN_V2 -> {
                when (targetEndpoint) {
                    EndpointIdentifier.PREVIEW_PASS, EndpointIdentifier.PREVIEW_PASS_V2, EndpointIdentifier.MVPDS -> {
                        // The version of the authn check picks which anonymous login endpoint gets
                        // chained, so V1 and V2 chains never mix.
                        val isV1 = requestName == EndpointIdentifier.CHECK_ADOBE_AUTHN

                        // Get the current JWT
                        val jwt = client.getRawJwtToken()

                        // Check if the JWT is empty
                        if (jwt.isEmpty()) {
                            // We must add a ANONYMOUS_LOGIN request so we can mint a JWT to pass to the Target requests
                            chainRequests.add(
                                client.getChainRequest(
                                    if (isV1) EndpointIdentifier.ANONYMOUS_LOGIN else EndpointIdentifier.ANONYMOUS_LOGIN_V2
                                )
                            )

                            // Remove the chain request that got us here
                            chainRequests.removeAt(0)

                            // Start the recursion over with the latest chain request
                            client.recursiveChainRequests(
                                targetEndpoint = targetEndpoint,
                                chainRequests = chainRequests,
                                emptyResponse,
                                velsaVioResponseCallback,
                                tClass
                            )
                            // Return here, otherwise the code below would decode the empty JWT and
                            // chain a second request.
                            return
                        }
                        // Any decode failure, missing exp claim, or non-Date exp lands in the
                        // catch and is treated as a bad token.
                        try {
                            // Decode the JWT
                            val decodedJwt = Jwt(jwt)
                            val expClaim = decodedJwt.getClaim("exp")
                            // Throws ClassCastException when exp is absent or not a Date; the
                            // catch below turns that into a fresh anonymous login.
                            val expiresAt = (expClaim as Date).time

                            // Check if it's expired
                            if (decodedJwt.isExpired(expiresAt)) {
                                // We must add a ANONYMOUS_LOGIN request so we can mint a new non-expired JWT
                                chainRequests.add(
                                    client.getChainRequest(
                                        if (isV1) EndpointIdentifier.ANONYMOUS_LOGIN else EndpointIdentifier.ANONYMOUS_LOGIN_V2
                                    )
                                )
                            } else {
                                // At this point, we'll make the Target requests
                                chainRequests.add(client.getChainRequest(targetEndpoint))
                            }
                        } catch (genericError: Exception) {
                            // Potential JWT decoding error
                            client.analyticsClient?.logEvent(
                                VelsaVioErrorItem.GenericErrorItem(genericError),
                                ExceptionSubType.HANDLED
                            )

                            // Assume the JWT is malformed and mint/return a new one
                            chainRequests.add(
                                client.getChainRequest(
                                    if (isV1) EndpointIdentifier.ANONYMOUS_LOGIN else EndpointIdentifier.ANONYMOUS_LOGIN_V2
                                )
                            )
                        }

                        // Remove the chain request that got us here
                        chainRequests.removeAt(0)

                        // Start the recursion over with the latest chain request
                        client.recursiveChainRequests(
                            targetEndpoint = targetEndpoint,
                            chainRequests = chainRequests,
                            emptyResponse,
                            velsaVioResponseCallback,
                            tClass
                        )
                        // A single removeAt and recursion covers all three outcomes above, since
                        // each branch appended exactly one request.
                        return
                    }
                    else -> client.handleHttpResponseFailure(
                        httpErrorItem = httpErrorItem,
                        velsaVioResponseCallback = velsaVioResponseCallback,
                        identifier = requestName.toString()
                    )
                }
            }
            // Concurrency monitoring failures get no retry or rerouting; the error goes to the
            // caller unchanged.
            EndpointIdentifier.CONCURRENCY_MONITORING_METADATA, EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION, EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT -> {
                client.handleHttpResponseFailure(
                    httpErrorItem = httpErrorItem,
                    velsaVioResponseCallback = velsaVioResponseCallback,
                    identifier = requestName.toString()
                )
            }
            else -> client.handleHttpResponseFailure(
                httpErrorItem = httpErrorItem,
                velsaVioResponseCallback = velsaVioResponseCallback,
                identifier = requestName.toString()
            )
        }
    }

    /**
     * Cancellation reports nothing to velsaVioResponseCallback and leaves chainRequests as it was.
     */
    override fun onCancelled() { }
}
