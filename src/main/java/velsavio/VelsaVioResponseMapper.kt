/*
 * Bridges a callback-based VelsaVio request to a coroutine: toCallback returns a callback that
 * resumes the given continuation with an ApiResult. Both callbacks share mapResponse, which wraps
 * a success's response directly and passes a failure's exception through the supplied error
 * mapper.
 */
package velsavio

import app.di5.Supplier
import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import coroutine.ResumableContinuation
import fox.error.FoxKitErrorMapper
import kotlin.coroutines.resume
import result.ApiResult

internal class VelsaVioResponseMapper(
    private val velsaVioErrorItemMapper: Supplier<FoxKitErrorMapper>,
) {

    fun toCallback(continuation: ResumableContinuation<ApiResult>) = object : VelsaVioResponseCallback<EmptyStateInfo> {
        override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<EmptyStateInfo>) = continuation.resume(mapResponse(velsaVioResponse))

        override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<EmptyStateInfo>) = continuation.resume(mapResponse(velsaVioFailure))
    }

    fun mapResponse(incoming: VelsaVioResponse<EmptyStateInfo>): ApiResult = when (incoming) {
        is VelsaVioResponse.Success -> ApiResult.Success(incoming.response)
        is VelsaVioResponse.Failure -> ApiResult.Failure(velsaVioErrorItemMapper.get().map(incoming.exception))
    }
}
