/*
 * Contract for persisting the access token: save, load and remove it.
 */
package com.privoza.delta.common.jwt

interface TokenStorage {

    fun saveToken(accessToken: JwtAccessToken)
    fun retrieveToken(): JwtAccessToken
    fun clearToken()
}
