/*
 * Internal contract for checking whether schedulers are running and stopping them.
 */
package com.valroto.android.velsavio.epg.api.scheduler.interfaces

internal interface DataChangeInterface {
    fun isRunning(): Boolean
    fun stopSchedulers()
}
