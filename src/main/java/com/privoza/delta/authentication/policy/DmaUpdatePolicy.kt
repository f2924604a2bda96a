/*
 * Keeps the DMA blackout data in step with authentication state while blackout is enabled in the
 * DCG config. Two independent subscriptions run side by side. One pushes the current MVPD provider
 * id into DmaDataManager. The other requests DMA data for the user's first zip code once user
 * metadata has loaded successfully. Both are wrapped in one CompositeDisposable, so disposing the
 * result stops both.
 */
package com.privoza.delta.authentication.policy

import android.app.Application

import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.blackoutdma.DmaDataManager
import com.privoza.delta.network.blackoutdma.helper.DmaBlackoutHelper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class DmaUpdatePolicy @Inject constructor(
    private val context: Application,
    private val authManager: AuthManager,
    private val dcgConfigRepository: DcgConfigRepository,
    private val schedulerProvider: SchedulerProvider
) : Policy {
    override fun apply(): Disposable {

        return CompositeDisposable(
            authManager.getAuthState()
                .map { it.currentMvpdProviderId }
                .combineLatestWith(dcgConfigRepository
                    .configWhenReady
                    .map { DmaBlackoutHelper.isBlackoutEnabled(it) }
                    .toObservable()
                )
                .observeOn(schedulerProvider.ui())
                .subscribe { (providerId, isBlackoutEnabled) ->
                    if (isBlackoutEnabled) {
                        // Acts only when blackout is on: a non-empty id is stored, an empty id (no
                        // provider) clears the cached DMA data, and with blackout off nothing
                        // changes.
                        if (providerId.isNotEmpty()) {
                            DmaDataManager.mvpdId = providerId
                        } else {
                            DmaDataManager.clearCache()
                        }
                    }
                },

            authManager.getAuthState()
                .map { it.userMetaData }
                .filter { it is UserMetaDataStatus.Success }
                .cast(UserMetaDataStatus.Success::class.java)
                .combineLatestWith(dcgConfigRepository.configWhenReady.toObservable())
                .filter { (userMetaDataStatus, dcgConfig) ->

                    val userMetaData = userMetaDataStatus.userMetaData
                    // The emptiness checks come before first(), so an empty zip list is rejected
                    // rather than throwing. Only the first zip is used, so a list whose first
                    // entry is empty is dropped even if later entries are filled.
                    DmaBlackoutHelper.isBlackoutEnabled(dcgConfig) &&
                            !userMetaData.isZipCodeEncrypted() &&
                            userMetaData.zip.isNotEmpty() &&
                            userMetaData.zip.first().isNotEmpty()
                }
                .map { (userMetaDataStatus, dcgConfig) ->
                    userMetaDataStatus.userMetaData.zip.first() to dcgConfig }
                .flatMapSingle { (firstZip, dcgConfig) -> DmaDataManager.requestDmaService(context, dcgConfig, firstZip) }
                .subscribeOn(schedulerProvider.io())
                .subscribe(
                    { dmaModel -> Timber.d("DmaModel is $dmaModel") },
                    { Timber.e(it, "error from DmaService") }
                )
        )
    }
}
