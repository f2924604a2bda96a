/*
 * Builds the ordered chain of adapters that turns a failure on a screen into an ErrorItem to show.
 * The error mapping data is loaded once and split among the adapters. The returned
 * ConcatErrorAdapter then asks each adapter in list order until one answers.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error

import android.content.Context
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.ConcatErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.CustomErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.ErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.ErrorCodeAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.FallbackErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.FeatureOverriddenErrorAdapter
import com.privoza.delta.commonuilib.erroraware.modules.error.adapters.HttpErrorAdapter
import kotlinx.coroutines.withContext

class ErrorAdaptorFactory {
    companion object {
        suspend fun createAdapters(context: Context, jsonParser: JsonConverter, dispatcher: CoroutineDispatchers): ConcatErrorAdapter {
            // Loading runs on the default dispatcher, so reading stored or bundled configuration
            // stays off the caller's thread.
            return withContext(dispatcher.defaultDispatcher()) {
                val errorData = ErrorDataRepository().getErrorData(context, jsonParser)
                // Order matters here: screen-specific overrides win over plain HTTP status or
                // error code entries. FallbackErrorAdapter never returns null, so it must stay
                // last.
                ConcatErrorAdapter(
                    listOf<ErrorAdapter>(
                        CustomErrorAdapter(),
                        FeatureOverriddenErrorAdapter(errorData.features, jsonParser),
                        HttpErrorAdapter(errorData.httpErrors),
                        ErrorCodeAdapter(errorData.common),
                        FallbackErrorAdapter(errorData.fallbackError)
                    )
                )
            }
        }
    }
}
