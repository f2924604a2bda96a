/*
 * Handles the HTTP result of one step in a chain of profile requests. Failures go to the client's
 * shared failure handling. Two request and target pairs pause the chain: the response is parsed
 * and handed to an app callback on the main thread, together with a continuation. For the account
 * registration code pair, the continuation starts a status poller. For the register pair, it
 * stores the new access token and resumes the chain. Every other success goes through the client's
 * normal response handling.
 */
package com.valroto.android.velsavio.profile.api.client

import android.os.Handler
import android.os.Looper
import com.valroto.android.velsavio.common.http.listeners.HttpResponseCallback
import com.valroto.android.velsavio.common.http.response.ResponseItem
import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.profile.api.responses.AccountRegCodeResponse
import com.valroto.android.velsavio.profile.api.responses.UserResponse

internal class RecursiveChainRequestCallback<T : EmptyStateInfo>(
  private val requestName: EndpointIdentifier,
  private val targetEndpoint: EndpointIdentifier,
  private val client: VelsaVioProfileApiClient,
  private val emptyResponse: T,
  private val velsaVioResponseCallback: VelsaVioResponseCallback<T>?,
  private val tClass: Class<T>,
  private val systemSuccessResponseHandler: ((HttpStatusCode, T) -> Unit),
  private val v2: Boolean,
  private val chainRequests: MutableList<VelsaVioProfileApiClient.ChainRequestsModel>,
  private val skipTokenRefresh: Boolean
) :
  HttpResponseCallback {

  /**
   * Cancellation reports nothing to velsaVioResponseCallback.
   */
  override fun onCancelled() {}

  override fun onFailure(httpErrorItem: VelsaVioErrorItem) {
    client.handleHttpResponseFailure(
      httpErrorItem,
      velsaVioResponseCallback,
      requestName.toString()
    )
  }

  override fun onSuccess(response: ResponseItem) {
    // Success bodies must be string items. Any other ResponseItem subtype makes this cast throw
    // ClassCastException.
    val stringResponseItem = response as ResponseItem.StringResponseItem
    // Only this exact pair takes the polling branch. ACCOUNT_REG_CODE with any other target falls
    // through to normal handling.
    if (requestName == EndpointIdentifier.ACCOUNT_REG_CODE && targetEndpoint == EndpointIdentifier.ACCOUNT_REG_CODE_STATUS) {
      val accountRegCodeResponse =
        client.gson.fromJson(stringResponseItem.response, AccountRegCodeResponse::class.java)
      val successResponse = VelsaVioResponse.Success(
        stringResponseItem.statusCode,
        accountRegCodeResponse,
        requestName.toString()
      )
      // The app callback runs on the main looper. If no account registration code callback is set,
      // the `?.` call skips it, so polling never starts and velsaVioResponseCallback is not
      // notified.
      Handler(
        Looper.getMainLooper()
      )
        .post {
          client.velsaVioAccountRegCodeResponseCallback?.onAccountRegCodeSuccess(object : AccountRegCodePollContinuation(
            successResponse
          ) {
            override fun continueTask() {
              // A missing regCode becomes an empty string. The poll interval comes from the
              // client's pendingRecurringTaskInSeconds.
              client.startAccountRegCodeStatusScheduler(
                accountRegCodeResponse.regCode ?: "",
                client.pendingRecurringTaskInSeconds,
                emptyResponse,
                velsaVioResponseCallback,
                tClass,
                requestName.toString(),
                v2
              )
            }
          })
        }
    } else {
      // Both register versions qualify, but only when the chain's target is EMAIL_SEND.
      if ((requestName == EndpointIdentifier.REGISTER || requestName == EndpointIdentifier.REGISTER_V2) &&
        targetEndpoint == EndpointIdentifier.EMAIL_SEND
      ) {
        val userResponse = client.gson.fromJson(stringResponseItem.response, UserResponse::class.java)
        val successResponse = VelsaVioResponse.Success(
          stringResponseItem.statusCode,
          userResponse,
          requestName.toString()
        )
        Handler(
          Looper.getMainLooper()
        )
          .post {
            // As above, a null register callback means the chain stops here and nothing further is
            // reported.
            client.velsavioRegisterResponseCallback?.onRegisterSuccess(object :
              RegisterContinuation(successResponse) {
              override fun continueTask() {
                // The access token from the register response is written into the shared client
                // configuration before the chain resumes.
                client.profileClientConfiguration.jwtAccessToken = (successResponse.response as UserResponse).accessToken
                // The shared list is changed in place: an email-send step is appended and the
                // first entry is removed. For example, [REGISTER] becomes [EMAIL_SEND] before the
                // recursive call.
                chainRequests.add(client.getChainRequest(EndpointIdentifier.EMAIL_SEND))
                chainRequests.removeAt(0)
                client.recursiveChainRequests(
                  targetEndpoint,
                  chainRequests,
                  emptyResponse,
                  velsaVioResponseCallback,
                  tClass,
                  v2,
                  systemSuccessResponseHandler,
                  skipTokenRefresh
                )
              }
            })
          }
      }
      else {
        // Every other pair is parsed and reported through the client's usual path, using the
        // supplied success handler.
        client.handleValidHttpResponse(
          response,
          emptyResponse,
          velsaVioResponseCallback,
          tClass,
          requestName.toString(),
          systemSuccessResponseHandler
        )
      }
    }
  }
}
