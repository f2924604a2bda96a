/*
 * Wraps a lambda as a ConfigProperty; each get() runs the lambda again, so every call may return a
 * new Single.
 */
package config.mapping

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single

class ConfigSingleProvider(
    private val action: () -> Single<DcgConfig>
) : ConfigProperty {

    override fun get(): Single<DcgConfig> = action.invoke()

    companion object {
        fun create(action: () -> Single<DcgConfig>): ConfigSingleProvider {
            return ConfigSingleProvider(action)
        }
    }
}
