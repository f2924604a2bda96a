/*
 * Declares a lookup that narrows a live-screens response to the given call signs.
 */
package com.valroto.android.velsavio.rulesengine.responses

interface ResponseInterface {
    fun getNetworks(callSign: Array<String>): SimplifiedGetScreensLiveResponse
}
