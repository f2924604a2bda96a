/*
 * Turns a base preplay URL plus optional extra query parameters into a PreplayUrl.
 * adaptQueryParams parses the base URL, drops parameters that fail shouldApplyQueryParam or
 * isValid, and writes the rest onto an OkHttp builder according to their QueryParam subtype.
 */
package com.privoza.delta.videoplayer.playback.preplay.adapter

import com.privoza.delta.videoplayer.playback.model.BasePreplayUrlWithQueryParams
import com.privoza.delta.videoplayer.playback.model.PreplayUrl
import com.privoza.delta.videoplayer.playback.model.QueryParam
import com.privoza.delta.videoplayer.playback.model.QueryParamSet
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import timber.log.Timber

class PreplayUrlQueryParamAdapter : UrlQueryParamAdapter {

    /**
     * toHttpUrl throws on a malformed base URL; a null extraQueryParams leaves the URL unchanged.
     */
    override fun adaptQueryParams(preplayUrlParts: BasePreplayUrlWithQueryParams): PreplayUrl {
        val baseUrl = preplayUrlParts.baseUrl

        val parsedUrl = baseUrl.toHttpUrl()
        val preplayUrlBuilder = parsedUrl.newBuilder()


        preplayUrlParts.extraQueryParams
                ?.filter { shouldApplyQueryParam(it, parsedUrl) }
                ?.filter { queryParam -> queryParam.isValid() }
                ?.toSet()
                ?.let { validParams ->
                    preplayUrlBuilder.addQueryParamsToUrl(validParams)
                }

        return PreplayUrl(preplayUrlParts, preplayUrlBuilder.build())
    }

    override fun shouldApplyQueryParam(param: QueryParam, url: HttpUrl): Boolean {
        val existingQueryParams = url.queryParameterNames

        val shouldAppend = when {
            // Only an "auth" parameter already on the base URL is skipped; any other existing name
            // is applied, and setQueryParameter replaces its current values.
            param.name == "auth" && existingQueryParams.contains(param.name) -> false
            else -> true
        }

        Timber.tag("QueryParams").d("current uri = %s", url)
        Timber.tag("QueryParams").d("shouldAppend = %s for param %s", shouldAppend, param)
        return shouldAppend
    }

    private fun HttpUrl.Builder.addQueryParamsToUrl(queryParams: Set<QueryParam>?) = queryParams
            ?.filter { queryParam -> queryParam.isValid() }
            ?.map { queryParam ->
                when (queryParam) {
                    is QueryParam.WithValue -> setQueryParameter(queryParam.name, queryParam.value)
                    is QueryParam.RawQueryAppend -> {
                        // The builder is built to read its current encoded query, and the raw name
                        // is concatenated with no separator, so "a=1" plus "&b=2" gives "a=1&b=2".
                        val currentQueryParams = build().encodedQuery.orEmpty()
                        val appendedQuery = currentQueryParams + queryParam.name
                        this.encodedQuery(appendedQuery)
                    }
                    is QueryParam.WithFormattedValue -> setQueryParameter(queryParam.name, queryParam.format?.format(queryParam.value))
                    is QueryParam.WithEscapedValue -> setEncodedQueryParameter(queryParam.name, queryParam.value)
                    is QueryParam.WithEscapedQuery -> {
                        // The nested set is flattened to "&k=v..." text, which is then encoded as
                        // one value.
                        setQueryParameter(queryParam.name, queryParam.value.toQueryString())
                    }
                }
            }

    /**
     * Applies the set to a fixed placeholder URL only to read back its decoded query.
     */
    private fun QueryParamSet?.toQueryString(): String = "https://google.com".toHttpUrl().newBuilder()
            .apply { addQueryParamsToUrl(this@toQueryString) }
            .build()
            .query
            .prependAmpersand()

    private fun String?.prependAmpersand(): String = "&$this"
}
