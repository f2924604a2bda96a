/*
 * Supplies the user agent text as a plain String.
 */
package com.privoza.delta.network

interface UserAgentProvider {
    fun getUserAgent(): String
}
