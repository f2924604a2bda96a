/*
 * Supplies the account-area Dagger bindings: a help configuration adapter bound by type, a
 * FacebookManager built from the graph request client and JSON parser, a fragment-scoped
 * CcpaViewModel, and a Single that turns the remote DcgConfig into a CcpaConfiguration with
 * defaults for missing fields.
 */
package com.privoza.delta.myaccount

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.common.JsonParser
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.HelpConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.ccpa.CcpaConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.facebook.FacebookManager
import com.privoza.delta.myaccount.ccpa.CcpaViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import io.reactivex.Single

@Module
abstract class MyAccountModule {

    @Reusable
    @Binds
    abstract fun provideConfigurationAdapter(helpConfiguration: HelpConfigurationAdapter): ConfigurationAdapter<Single<HelpConfiguration>>

    @Module
    companion object {
        @Provides
        fun provideFacebookManager(
            graphRequestClient: GraphRequestClient,
            jsonParser: JsonParser
        ): FacebookManager {
            // The first two arguments are passed as null; only the client and parser come from the
            // graph.
            return FacebookManager.getInstance(null, null, graphRequestClient, jsonParser)
        }

        // ViewModelProvider returns the CcpaViewModel already stored for this fragment, and calls
        // the factory only when none exists yet.
        @Provides
        @JvmStatic
        fun providesCcpaViewModel(
            fragment: Fragment,
            factory: CcpaViewModel.ViewModelFactory
        ) = ViewModelProvider(fragment, factory)[CcpaViewModel::class.java]

        // Nothing is read until subscription, and repository errors pass through; null fields
        // become "" or false, so a null displayCcpaLink yields false.
        @Provides
        @JvmStatic
        fun providesCcpaConfiguration(dcgConfigRepository: DcgConfigRepository): Single<CcpaConfiguration> =
            dcgConfigRepository.config
                .map(DcgConfig::getCcpaConfig)
                .map { ccpaConfig: CcpaConfig ->
                    CcpaConfiguration(ccpaConfig.url.orEmpty(),
                        ccpaConfig.displayCcpaLink ?: false,
                        ccpaConfig.displayCcpaScreen ?: false,
                        ccpaConfig.pixelTrackingUrl.orEmpty(),
                        defaultCcpaValue = ccpaConfig.defaultCcpaValue.orEmpty())
                }
    }
}
