/*
 * Builds MvpdSsoErrorViewModel instances for ViewModelProvider, passing the five held dependencies
 * straight into its constructor.
 */
package com.briveria.foxnation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.authentication.repository.AsyncAuthStatusRepository
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository

class MvpdSsoErrorViewModelFactory(
    private val scheduler: SchedulerProvider,
    private val authStatusRepository: AsyncAuthStatusRepository,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val dcgConfigRepository: DcgConfigRepository
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass and casts without a check, so it returns an MvpdSsoErrorViewModel
     * whatever class is asked for; it suits requests for that type only.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MvpdSsoErrorViewModel(
            scheduler,
            authStatusRepository,
            stringProvider,
            frontDoorPlugin,
            dcgConfigRepository
    ) as T
}
