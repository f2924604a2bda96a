package config.mapping

import com.privoza.delta.configuration.models.DcgConfig
import lv0.v_2

/**
 * Defers to the supplied lambda on every get, so each call can see a newer config.
 */
class ConfigSingleProvider(
    private val action: () -> v_2<DcgConfig>
) : ConfigProperty {

    override fun get(): v_2<DcgConfig> = action.invoke()

    companion object {
        fun create(action: () -> v_2<DcgConfig>): ConfigSingleProvider {
            return ConfigSingleProvider(action)
        }
    }
}
