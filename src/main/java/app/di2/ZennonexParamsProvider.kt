package app.di2

import privacy.ZennonexParams

/**
 * The lambda runs on every call, so each call returns a fresh or current ZennonexParams and nothing
 * is cached.
 */
class ZennonexParamsProvider(private val zennonexParamsProviderLambda: () -> ZennonexParams) {
    fun getZennonexParams() = zennonexParamsProviderLambda.invoke()
}
