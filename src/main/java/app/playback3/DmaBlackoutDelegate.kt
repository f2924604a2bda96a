/*
 * Property delegate that builds one DefaultBlackoutChecker over the stored config and returns that
 * same instance on every delegated read.
 */
package app.playback3

import android.content.Context
import app.network2.providePreferenceStore
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import kotlin.reflect.KProperty

class DmaBlackoutDelegate(
    context: Context
) {
    private val dcgConfig: Single<DcgConfig> =
        context.providePreferenceStore().dcgConfigRepository().dcgConfig()

    private val checker: BlackoutChecker = DefaultBlackoutChecker(
        context.applicationContext,
        dcgConfig
    )

    operator fun getValue(thisRef: Any?, property: KProperty<*>): BlackoutChecker = checker
}
