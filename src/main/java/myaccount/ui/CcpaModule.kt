/*
 * Companion functions supply the CCPA pieces: ccpaFlow turns the repository's config Single into a
 * CcpaConfiguration, getRequestInstance obtains a CcpaRequest over the given graph client and JSON
 * converter, and getViewModel fetches a CcpaViewModel scoped to a fragment.
 */
package myaccount.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.privacy3.CcpaConfiguration
import viewmodel.CcpaViewModel
import request.CcpaRequest
import graph.GraphRequestClient
import com.privoza.delta.common.JsonConverter
import config.mapping.ConfigRepository
import io.reactivex.Single

/**
 * Module function to provide CCPA Configuration
 */
abstract class CcpaModule {

  companion object {

    /**
     * Provides CCPA Configuration
     */
    @JvmStatic
    fun ccpaFlow(dcgConfigRepository: ConfigRepository): Single<CcpaConfiguration> {
      return dcgConfigRepository.configSingle
          .map { it.ccpaConfig }
          .map {
            // Null config fields become defaults, e.g. a missing displayCcpaLink gives
            // showCcpaLink = false and a null url gives an empty string.
            CcpaConfiguration(
                url = it.url.orEmpty(),
                showCcpaLink = it.displayCcpaLink ?: false,
                showCcpaScreen = it.displayCcpaScreen ?: false,
                trackingUrl = it.pixelTrackingUrl.orEmpty(),
                defaultCcpaValue = it.defaultCcpaValue.orEmpty(),
            )
          }
    }

    fun getRequestInstance(graphRequestClient: GraphRequestClient, jsonParser: JsonConverter): CcpaRequest {
      return CcpaRequest.getInstance(null, null, graphRequestClient, jsonParser)
    }

    /**
     * Returns the fragment's existing CcpaViewModel if there is one, otherwise builds it through
     * the factory.
     */
    @JvmStatic
    fun getViewModel(fragment: Fragment, factory: CcpaViewModel.Factory) =
        ViewModelProvider(fragment, factory)[CcpaViewModel::class.java]
  }
}
