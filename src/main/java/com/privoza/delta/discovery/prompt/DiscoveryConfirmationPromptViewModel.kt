/*
 * Exposes the configured auto-dismiss delay for the confirmation prompt, read from the config's
 * second-screen prompt settings.
 */
package com.privoza.delta.discovery.prompt

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

@FragmentScope
class DiscoveryConfirmationPromptViewModel @Inject constructor(dcgConfigRepository: DcgConfigRepository) {
    /**
     * map adds no work until subscription, so the value is read only when the delegate subscribes.
     */
    val autoDismissTimeInSeconds: Single<Int> = dcgConfigRepository.config
        .map { it.secondScreenPromptConfig.autoDismissTimeInSeconds }
}
