package com.privoza.delta.eventhandler

import com.privoza.delta.commonuilib.eventhandler.BaseEventHandler

class MvpdErrorScreenEventHandler() : BaseEventHandler() {

    /**
     * The flag is accepted and ignored.
     */
    constructor(isD2CBuild: Boolean) : this()
}
