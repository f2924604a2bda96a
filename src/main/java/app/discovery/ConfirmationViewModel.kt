package app.discovery

import config.mapping.DcgConfigRepository
import reactive.Single

class ConfirmationViewModel(dcgConfigRepository: DcgConfigRepository) {
    /**
     * The delay is read from config once per subscription, so each apply call starts a fresh
     * timer.
     */
    val autoDismissTime: Single<Int> =
        dcgConfigRepository.getConfigSingle().map {
            it.secondScreenPromptConfig.autoDismissTimeInSeconds
        }
}
