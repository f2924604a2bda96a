/*
 * Receives the registered ProfileAccount on success, or an error code, optionally with a message
 * and detail.
 */
package com.privoza.delta.network

import com.privoza.delta.profile.ProfileAccount

interface RegisterCallback{
    fun onRegistered(login: ProfileAccount)
    fun onError(errorCode: Int)
    fun onError(errorCode: Int, message: String, detail: String)
}
