/*
 * Startup task that builds an auth session from the current config and hands it, with the
 * ENABLE_TVE flag, to AuthManagerImpl.initialize. Every dependency is a Supplier resolved only
 * inside execute, and execute returns only after the initialization's Rx result completes.
 */
package app.startup7

import acdc.auth.AcdcDependencyFactory
import acdc.auth.AcdcNetworkModule
import acdc.auth.AuthComponent
import acdc.auth.AuthConfigProvider
import acdc.auth.InterceptorFactory
import acdc.auth.UpsellPackageProvider
import android.content.Context
import app.di5.Supplier
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.resources13.AuthManagerImpl
import app.startup6.SuspendTask
import config.mapping.ConfigRepository
import kotlinx.coroutines.rx3.await

class TveStartupInitializer(
    private val context: Supplier<Context>,
    private val dcgConfigRepository: Supplier<ConfigRepository>,
    private val acdcAuthComponentBuilder: Supplier<AuthComponent.Builder>,
    private val featureFlagReader: Supplier<FeatureFlagReader>
) : SuspendTask {

    override suspend fun execute() {
        // The config is read synchronously once. The same object feeds the auth config and upsell
        // providers and initialize, so all three see one snapshot.
        val config = dcgConfigRepository.get().getConfigSync()
        val session = acdcAuthComponentBuilder.get()
            .interceptors(InterceptorFactory())
            .authConfig(AuthConfigProvider(config))
            .upsellPackage(UpsellPackageProvider(config))
            .dependencies(AcdcDependencyFactory())
            .networkModule(AcdcNetworkModule())
            .build()
            .acdcAuthSession()
        val isTveEnabled = featureFlagReader.get().isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
        // Suspends until the Rx result completes; an error from it is thrown out of execute.
        AuthManagerImpl.initialize(
            context = context.get(),
            config = config,
            acdcAuthSession = session,
            isTveEnabled = isTveEnabled
        ).await()
    }
}
