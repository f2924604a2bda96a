/*
 * Builds the EPG's network logos, one per screen panel, and marks the panel whose call sign is
 * currently selected. getNetworkLogos combines the grid feed, the config and activeNetworkRelay. A
 * new selection pushed into the relay therefore rebuilds the whole list against the latest feed
 * and config.
 */
package com.privoza.delta.epg.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.epg.EpgResult
import com.privoza.delta.modeladaptation.epg.model.NetworkLogo
import com.privoza.delta.network.model.shared.ScreenPanel
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

@StabilityInferred(parameters = 0)
class NetworkLogosViewModel(private val dcgConfigRepository: DcgConfigRepository,
                            private val epgGridViewModel: EpgGridViewModel,
                            lastViewNetwork: String) {

    /**
     * Seeded with lastViewNetwork so combineLatest has a selection from the start; accept a call
     * sign here to change the selection.
     */
    val activeNetworkRelay: BehaviorRelay<String> = BehaviorRelay.createDefault<String>(lastViewNetwork)

    fun getNetworkLogos(): Observable<EpgResult<List<NetworkLogo>>> {
        // combineLatest emits only after the feed and the config have each emitted at least once.
        return Observable.combineLatest(epgGridViewModel.getEpgFeed(),
                dcgConfigRepository.config.toObservable(),
                activeNetworkRelay) { epgFeedEpgResult: EpgResult<List<ScreenPanel>>, config: DcgConfig, selectedCallSign: String ->
            if (epgFeedEpgResult.isSuccess() && null != epgFeedEpgResult.data) {
                return@combineLatest EpgResult(
                    epgFeedEpgResult.data!!.map { screenPanel ->
                        val callSign = screenPanel.callSign ?: "fox"
                        getNetworkLogoUrl(config, callSign, selectedCallSign, screenPanel.isOverrunPanel)
                    }
                )
            } else {
                // A failed feed, or one with null data, yields null data carrying the feed's
                // error.
                return@combineLatest EpgResult(null, epgFeedEpgResult.error)
            }
        }
    }

    private fun getNetworkLogoUrl(config: DcgConfig, callSign: String, selectedCallSign: String,
                                  isConcurrentPanel: Boolean): NetworkLogo {
        val networkKey = config.getNetworkLogo(callSign)
        // The comparison is case-sensitive: "ABC" does not match "abc".
        val isSelected = callSign == selectedCallSign
        // A non-empty network key resolves to the network image. Otherwise the stacked affiliate
        // image is used, and an empty one becomes a null URL.
        return if (networkKey.isNotEmpty()) {
            val networkUrl = config.getNetworkImage(networkKey)
            NetworkLogo(isSelected, callSign, networkUrl, isConcurrentPanel)
        } else {
            val affiliateImageStacked: String = config.getAffiliateImageStacked(callSign)
            NetworkLogo(isSelected, callSign, if (affiliateImageStacked.isEmpty()) null else affiliateImageStacked, isConcurrentPanel)
        }
    }
}
