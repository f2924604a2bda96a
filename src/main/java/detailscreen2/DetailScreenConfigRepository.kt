/*
 * Turns the detail-screen section of the shared configuration into a DetailScreenConfiguration for
 * a requested screen type. The nested factory takes that section from a ConfigRepository's Single
 * and pairs it with an adapter built on ResourceStrings. Each request then maps that Single
 * through the adapter, so the adapter runs again for every subscriber.
 */
package detailscreen2

import com.privoza.delta.common.ResourceStrings
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import config.ConfigRepository
import io.reactivex.Single

class DetailScreenConfigRepository(
    private val detailScreenConfig: Single<DetailScreenConfig>,
    private val detailScreenConfigurationAdapter: DetailScreenConfigurationAdapter
) : DetailScreenConfigProvider {

    class DetailScreenConfigRepositoryFactory {
        fun create(dcgConfigRepository: ConfigRepository): DetailScreenConfigRepository {
            // Only the detailScreen part of the config is kept, and mapping does no work until
            // something subscribes.
            val detailPageConfig = dcgConfigRepository.configSingle.map { it.detailScreen }

            val adapter = DetailScreenConfigurationAdapter(ResourceStrings)
            return DetailScreenConfigRepository(
                detailScreenConfig = detailPageConfig,
                detailScreenConfigurationAdapter = adapter
            )
        }
    }

    override fun getDetailScreenConfiguration(detailScreenType: String): Single<DetailScreenConfiguration> {
        // detailScreenType chooses which configuration the adapter builds from the shared section;
        // an error from the config Single passes through without calling the adapter.
        return detailScreenConfig.map { detailScreenConfigurationAdapter.adapt(it, detailScreenType) }
    }

}
