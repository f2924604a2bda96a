package com.privoza.delta.common.zennonex

import com.privoza.delta.remoteCCPA.RemoteCCPAParams

interface ZennonexParamsProvider {
    /**
     * Suspends while it fetches the CCPA URL parameters, and may return null.
     */
    suspend fun getUrlParams(): RemoteCCPAParams?
}
