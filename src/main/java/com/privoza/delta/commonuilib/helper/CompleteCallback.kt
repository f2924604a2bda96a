package com.privoza.delta.commonuilib.helper

/**
 * Call back methods of complete
 * */
interface CompleteCallback {
    /**
     * Invoked once the awaited work finishes.
     */
    fun complete()
}
