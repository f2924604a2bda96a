package com.privoza.delta.analytics.data.persistence

import javax.inject.Inject

/**
 * An implementation of [AnalyticsCache] whose values are not implemented yet.
 */
class AnalyticsPreferences @Inject constructor() : AnalyticsCache {

    /**
     * Reading this throws NotImplementedError on every access.
     */
    override val isFirstLaunch: Boolean
        get() = TODO("Not yet implemented")
}
