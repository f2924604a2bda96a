/*
 * Fetches playable content for live or on-demand assets: it builds a request body, sends it
 * through the Retrofit watch service and turns the HTTP response into a Result. Both methods take
 * the same path. A successful response whose body maps to content becomes a success. A missing
 * body, or any error status, becomes a failure wrapping AFPHttpException with the response's
 * status code. Error bodies are parsed as JSON to find a "message" field. Exceptions from sending
 * the request, or from reading the error body, are not caught and reach the caller.
 */
package com.valroto.android.video.player.api.repositories

import com.valroto.android.video.player.api.dtos.network.request.WatchApiRequestDto
import com.valroto.android.video.player.api.dtos.network.response.WatchApiResponseDto
import com.valroto.android.video.player.api.entities.ConsumableContent
import com.valroto.android.video.player.api.exceptions.AFPHttpException
import com.valroto.android.video.player.api.services.RetrofitService
import com.valroto.android.video.player.api.services.WatchApiService
import com.valroto.android.video.player.api.utils.nullIfBlank
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException

class WatchApiRepositoryImpl : WatchApiRepository {
  /**
   * Throws [IOException] if fails to return a [ConsumableContent] instance due to a network error
   */
  @Throws(IOException::class)
  override suspend fun getWatchLiveApiResponse(
    assetId: String,
    streamType: String,
    deviceModel: String,
    capabilities: List<String>,
    clientHeaders: Map<String, String>,
  ): Result<ConsumableContent> {
    // The service call is outside any try block, so whatever it throws escapes this method instead
    // of becoming a failure Result.
    val response = run {
      val watchService: WatchApiService = RetrofitService.getWatchService()
      val watchApiRequestDto: WatchApiRequestDto =
        WatchApiRequestDto.getRequestBody(
          assetId = assetId,
          streamType = streamType,
          deviceModel = deviceModel,
          capabilities = capabilities
        )
      watchService.getWatchLiveApiResponse(
        watchApiHeaderMap = clientHeaders,
        watchApiRequest = watchApiRequestDto
      )
    }
    return if (response.isSuccessful) {
      // Null when the response has no body, for example a 204 reply, whose body Retrofit leaves
      // null; the failure below then carries that success code.
      val consumableContent: ConsumableContent? = response.body()?.let {
        WatchApiResponseDto.mapToConsumableContent(it)
      }
      if (consumableContent != null) {
        Result.success(consumableContent)
      } else {
        Result.failure(
          exception = AFPHttpException(
            statusCode = response.code(),
            statusMessage = "Watch Api response body null",
            responseBody = null
          )
        )
      }
    } else {
      // For an error status, the error body is tried first, and the HTTP reason phrase is the
      // fallback.
      val errorBody: ResponseBody? = response.errorBody()
      if (errorBody != null) {
        // Reading the error body may throw an IOException, which is passed on to the caller
        val errorBodyString: String = errorBody.string()
        try {
          // JSONObject throws for text that is not a JSON object, such as an HTML error page; the
          // catch below turns that into a failure with no response body.
          val errorJsonObj: JSONObject = JSONObject(errorBodyString)
          // Example: an error body of {"message":"Not entitled"} gives statusMessage "Not
          // entitled", with the JSON passed on as responseBody.
          val errorMessage: String = if (errorJsonObj.has("message")) {
            errorJsonObj.getString("message")
          } else {
            response.message() ?: "Unknown error message"
          }
          // The JSON is serialized again rather than kept as the raw text, so its whitespace may
          // differ from what the server sent.
          val errorJson: String = errorJsonObj.toString()
          return Result.failure(
            exception = AFPHttpException(
              statusCode = response.code(),
              statusMessage = errorMessage,
              responseBody = errorJson
            )
          )
        } catch (e: Exception) {
          // The message joins the reason phrase with the full stack trace of the parsing
          // exception.
          return Result.failure(
            exception = AFPHttpException(
              statusCode = response.code(),
              statusMessage = "${response.message()} : ${e.stackTraceToString()}",
              responseBody = null
            )
          )
        }
      }
      // Reached only when the error response has no body.
      val errorMessage: String = response.message() ?: "Unknown error message"
      return Result.failure(
        exception = AFPHttpException(
          statusCode = response.code(),
          statusMessage = errorMessage,
          responseBody = null
        )
      )
    }
  }

  /**
   * Throws [IOException] if fails to return a [ConsumableContent] instance due to a network error
   */
  @Throws(IOException::class)
  override suspend fun getWatchVodApiResponse(
    assetId: String,
    streamType: String,
    capabilities: List<String>,
    clientHeaders: Map<String, String>,
  ): Result<ConsumableContent> {
    val response = run {
      val watchService: WatchApiService = RetrofitService.getWatchService()
      val watchApiRequestDto: WatchApiRequestDto =
        WatchApiRequestDto.getRequestBody(
          assetId = assetId,
          streamType = streamType,
          capabilities = capabilities
        )
      // Same header map and request builder as the live call, but without a device model, and sent
      // to the on-demand service method.
      watchService.getWatchVodApiResponse(
        watchApiHeaderMap = clientHeaders,
        watchApiRequest = watchApiRequestDto
      )
    }

    return if (response.isSuccessful) {
      val consumableContent: ConsumableContent? = response.body()?.let {
        WatchApiResponseDto.mapToConsumableContent(it)
      }
      return if (consumableContent != null) {
        Result.success(consumableContent)
      } else {
        Result.failure(
          exception = AFPHttpException(
            statusCode = response.code(),
            statusMessage = "Watch Api response body null",
            responseBody = null
          )
        )
      }
    } else {
      val errorBody: ResponseBody? = response.errorBody()
      if (errorBody != null) {
        // Reading the error body may throw an IOException, which is passed on to the caller
        val errorBodyString: String = errorBody.string()
        try {
          val errorJsonObj: JSONObject = JSONObject(errorBodyString)
          val errorMessage: String = if (errorJsonObj.has("message")) {
            errorJsonObj.getString("message")
          } else {
            // Passed through nullIfBlank before the default text is used, which the live method
            // does not do.
            response
              .message().nullIfBlank() ?: "Unknown error message"
          }
          return Result.failure(
            exception = AFPHttpException(
              statusCode = response.code(),
              statusMessage = errorMessage,
              responseBody = errorJsonObj.toString()
            )
          )
        } catch (e: Exception) {
          // Same fallback as the live method: the reason phrase plus the stack trace, with no
          // response body.
          return Result.failure(
            exception = AFPHttpException(
              statusCode = response.code(),
              statusMessage = "${response.message()} : ${e.stackTraceToString()}",
              responseBody = null
            )
          )
        }
      }
      // Reached only when there is no error body; this failure is the value of the else branch and
      // so the method's result.
      Result.failure(
        exception = AFPHttpException(
          statusCode = response.code(),
          statusMessage = response.message().nullIfBlank() ?: "Unknown error message",
          responseBody = null
        )
      )
    }
  }
}
