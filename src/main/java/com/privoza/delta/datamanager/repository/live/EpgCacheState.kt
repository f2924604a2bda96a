/*
 * States getCacheState reports for the held live screen: fresh, expired or never loaded.
 */
package com.privoza.delta.datamanager.repository.live

enum class EpgCacheState {
    CACHE_AVAILABLE,
    CACHE_EXPIRED,
    CACHE_NOT_AVAILABLE
}
