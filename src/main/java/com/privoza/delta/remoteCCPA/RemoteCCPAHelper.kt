package com.privoza.delta.remoteCCPA

import io.reactivex.Observable

/**
 * The privacy string may be null; the observable emits non-null values only.
 */
interface RemoteCCPAHelper {
    /**
     * Builds the URL for the remote CCPA web page from the given params
     */
    fun buildRemoteCCPAUrl(remoteCCPAParams: RemoteCCPAParams): String?

    /**
     * Updates the locally stored US privacy string
     */
    fun updateLocalUSPrivacyString(ccpaString: String?)

    /**
     * Emits the stored privacy string
     */
    fun getPrivacyStringObservable(): io.reactivex.Observable<String>

    /**
     * Get the current US privacy string
     */
    fun getUSPrivacyString(): String?
}
