/*
 * Supplies Dagger bindings for a campaign tracker whose source is Braze, and for the
 * Retrofit-based Braze REST client. provideRetrofit builds an HTTP client with the endpoint from a
 * string resource, and provideBrazeClient turns that Retrofit into the client interface.
 * provideFoxCampaign asks CampaignCache for a tracker keyed by the Braze source, using the blocked
 * list and two feature flags. adaptCampaign then exposes that same tracker as the AnalyticsTracker
 * binding.
 */
package campaign

import android.content.Context
import app.blocklist.CampaignBlockedDetail
import app.campaign.CampaignCache
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import logging.AppLogger
import app.messaging.CampaignSource
import app.resources4.FoxCampaignBuilder
import app.resources4.R
import app.tracking.AnalyticsTracker
import app.tracking.CampaignTracker
import com.privoza.campaignforge.api.BrazePushNotificationClient
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Named

@Module
internal abstract class BrazeCampaignModule {

    companion object {

        /**
         * Takes the unqualified Retrofit binding, which provideRetrofit below supplies.
         */
        @JvmStatic
        @Provides
        fun provideBrazeClient(retrofit: Retrofit): BrazePushNotificationClient =
            retrofit.create(BrazePushNotificationClient::class.java)

        @JvmStatic
        @Provides
        @Named("BrazeOnlyConsumer")
        fun provideFoxCampaign(
            context: Context,
            campaignBlockedDetail: CampaignBlockedDetail,
            featureFlagReader: FeatureFlagReader
        ): CampaignTracker {
            // The blocked list is read on every provide call, even when CampaignCache does not run
            // the builder.
            val inAppBlockedList = campaignBlockedDetail.blockedListProvider()
            val source = CampaignSource.Braze

            AppLogger.log("BrazeCampaign -> provideFoxCampaign campaignSource = $source")
            AppLogger.log("BrazeCampaign -> provideFoxCampaign inAppBlockedList = $inAppBlockedList")

            // The feature flags are read inside the lambda, so their values are taken only when
            // CampaignCache runs it.
            val brazeCampaign = CampaignCache.getInstance(source) {
                FoxCampaignBuilder.Companion.builder(context)
                    .withBlockedList(inAppBlockedList)
                    .withSource(source)
                    .withGson(Gson())
                    .enableInAppMessages(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_CAMPAIGN_IN_APP_MESSAGES))
                    .enableAnalytics(featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_CAMPAIGN_ANALYTICS))
                    .build()
            }
            return brazeCampaign
        }

        @JvmStatic
        @Provides
        fun adaptCampaign(@Named("BrazeOnlyConsumer") foxCampaign: CampaignTracker): AnalyticsTracker {
            return foxCampaign
        }

        @JvmStatic
        @Provides
        fun provideRetrofit(context: Context): Retrofit {
            // Connect and read timeouts are 60 seconds each; the write timeout keeps OkHttp's
            // default.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
            // Retrofit rejects a base URL whose path does not end in "/", so the resource value
            // must end with one.
            val retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.com_braze_custom_rest_endpoint))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            return retrofit
        }
    }
}
