/*
 * Engine-wide callbacks: setting changes as Int flags, status changes, asset deletions, and a
 * start failure with its reason.
 */
package com.privoza.delta.offlinevideo.observers

import com.privoza.delta.offlinevideo.EngineStatus

interface EngineObserver : Observer {
    fun settingChanged(flags: Int)
    fun engineStatusChanged(status: EngineStatus)
    fun assetDeleted(uuid: String, assetId: String)
    fun backplaneSettingChanged(flags: Int)
    fun engineDidNotStart(reason: String)
}
