/*
 * Property delegate for use with `by`: each instance builds one DmaManagerDmaBlackoutRepository
 * from the application context and the config Single, and every read returns that same repository.
 */
package com.privoza.delta.videoplayer.playback.repository

import android.content.Context
import com.privoza.delta.configuration.inject.configComponent
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import kotlin.reflect.KProperty

class DmaBlackoutRepositoryDelegate(context: Context) {

    /**
     * This is read once at construction; the repository subscribes to it again on each blackout
     * check.
     */
    private val configSingle: Single<DcgConfig> =
        context.configComponent.dcgConfigRepository.config

    private val repository: DmaManagerDmaBlackoutRepository =
        DmaManagerDmaBlackoutRepository(context.applicationContext, configSingle)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): DmaBlackoutRepository {
        return repository
    }
}
