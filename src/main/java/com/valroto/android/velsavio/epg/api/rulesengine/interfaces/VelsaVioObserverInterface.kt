package com.valroto.android.velsavio.epg.api.rulesengine.interfaces

import com.valroto.android.velsavio.epg.api.responses.VelsaVioGetScreensLiveResponse

/**
 * Interface to observe data change of EPG Rules
 */
interface VelsaVioObserverInterface {
    /**
     * Called with the whole screens-live response whenever the EPG rules data changes.
     */
    fun onDataChange(response: VelsaVioGetScreensLiveResponse)
}
