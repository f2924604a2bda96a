/*
 * Exposes the configured prompt auto-dismiss delay, in seconds, as a Single read from the config
 * repository.
 */
package app.discovery

import config.mapping.ConfigRepository
import io.reactivex.Single

class ConfirmationViewModel(dcgConfigRepository: ConfigRepository) {
    val autoDismissTime: Single<Int> =
        dcgConfigRepository.getConfigSingle().map {
            it.secondScreenPromptConfig.autoDismissTimeInSeconds
        }
}
