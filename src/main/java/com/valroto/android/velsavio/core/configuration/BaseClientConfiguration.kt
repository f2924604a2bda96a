/*
 * Declares the abstract, mutable, nullable settings that a client configuration subclass must
 * provide, covering the key, timeouts, debug flag, URL and tokens.
 */
package com.valroto.android.velsavio.core.configuration

abstract class BaseClientConfiguration {
    abstract var apiKey: String?
    abstract var connectTimeout: Long?
    abstract var debugMode: Boolean?
    abstract var baseUrl: String?
    abstract var tokenExpiration: Long?
    abstract var jwtAccessToken: String?
    abstract var idToken: String?
    abstract var refreshToken: String?
}
