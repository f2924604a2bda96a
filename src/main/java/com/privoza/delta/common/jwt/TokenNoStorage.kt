/*
 * Stores nothing: saving and clearing are no-ops, and retrieval returns a default token.
 */
package com.privoza.delta.common.jwt

object TokenNoStorage : TokenStorage {
    override fun saveToken(accessToken: JwtAccessToken) {}
    override fun retrieveToken(): JwtAccessToken = JwtAccessToken()
    override fun clearToken() {}
}
