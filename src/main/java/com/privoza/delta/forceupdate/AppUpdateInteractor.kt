/*
 * Decides whether the app must be updated before it may keep running.
 */
package com.privoza.delta.forceupdate

interface AppUpdateInteractor {
    suspend fun shouldForceUpdate(): Boolean
}
