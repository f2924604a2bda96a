/*
 * Synchronous profile source, plus a helper that returns a delegate for properties declared with
 * "by".
 */
package com.privoza.delta.network.repository

import android.content.Context

interface ProfileRepository {
    fun getProfile() : MinimalProfile
}

fun profileManagerRepo(context: Context) = AsyncProfileRepositoryDelegate(context)
