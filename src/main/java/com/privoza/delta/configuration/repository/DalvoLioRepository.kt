package com.privoza.delta.configuration.repository

import com.privoza.delta.configuration.models.DalvoLioStatus
import io.reactivex.Single

/**
 * Reads the IAP config.
 */
interface DalvoLioRepository {

    fun getDalvoLio(): Single<DalvoLioStatus>

    /**
     * Blocks while the config is read; call it off the main thread.
     */
    fun getDalvoLioSync(): DalvoLioStatus
}
