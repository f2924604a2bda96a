/*
 * Contract that turns a deep link Uri plus optional Api configuration into a task-builder wrapper,
 * delivered asynchronously as a Single.
 */
package com.privoza.delta.utilities.deeplink

import android.net.Uri
import com.privoza.delta.configuration.models.Api
import io.reactivex.Single
import java.io.UnsupportedEncodingException

interface DeepLinkNavigationProvider {
    @Throws(UnsupportedEncodingException::class)
    fun parseDeepLink(deepLinkUri: Uri?, endpointCollection: Api?): Single<DeepLinkTaskBuilderWrapper>
}
