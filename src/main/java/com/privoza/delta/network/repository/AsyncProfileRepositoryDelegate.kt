/*
 * Property delegate that builds one AsyncProfileManagerProfileRepository from the context when it
 * is constructed and returns that same instance on every read.
 */
package com.privoza.delta.network.repository

import android.content.Context

import com.privoza.delta.network.ProfileManagerProvider

import kotlin.reflect.KProperty

class AsyncProfileRepositoryDelegate(context: Context) {
    private val repository =
        AsyncProfileManagerProfileRepository(
            ProfileManagerProvider.getProfileManager(
                context
            )
        )

    operator fun getValue(thisRef: Any?, property: KProperty<*>): AsyncProfileRepository = repository
}
