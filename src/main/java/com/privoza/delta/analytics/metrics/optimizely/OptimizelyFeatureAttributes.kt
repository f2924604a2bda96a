/*
 * Builds the attribute maps sent with A/B evaluations from app and device facts: app version, the
 * debug flag from resources, tablet or mobile type, Build.MODEL and the build's config version.
 * Both overloads compute these five entries again on every call. The experiment overload adds
 * AppsFlyer install attributes only for MLP. The params overload appends whatever the caller
 * passes.
 */
package com.privoza.delta.analytics.metrics.optimizely

import android.content.Context
import android.os.Build
import com.privoza.delta.analytics.data.AnalyticsDataProvider
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.util.VersionUtil
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.R
import com.privoza.delta.inject.ApplicationContext

class OptimizelyFeatureAttributes(
        @ApplicationContext private val context: Context,
        private val dataProvider: AnalyticsDataProvider,
        private val buildConfigProvider: BuildConfigProvider) : ABAttributes {

    override fun getAttributes(experiment: OptimizelyABExperiment): Map<String, Any?> {
        val appVersion = VersionUtil.getAppVersionName(context)
        val isDebugBuild = context.resources.getBoolean(R.bool.isDebugBuild)
        val deviceModel = Build.MODEL
        val deviceType = if (context.resources.isTablet()) ATTR_VALUE_DEVICE_TYPE_TABLET else ATTR_VALUE_DEVICE_TYPE_MOBILE
        val afLinkData = dataProvider.appsFlyerLinkData
        // On first launch the install type is added. The six campaign fields are added only when
        // it is also a first launch and installAfStatus equals Non-organic ignoring case, so
        // "non-organic" passes. Null link data makes this null, which is treated as empty below.
        val mlpExperimentAttributes = afLinkData?.run {
            (mapOf(ATTR_KEY_AF_INSTALL_TYPE.to(installAfStatus)).takeIf { isFirstLaunch } ?: emptyMap()) +
                    (mapOf(
                            ATTR_KEY_AF_CAMPAIGN_AGENCY.to(installAfPrt),
                            ATTR_KEY_AF_CAMPAIGN_NAME.to(installCampaign),
                            ATTR_KEY_AF_CAMPAIGN_SOURCE.to(installAfChannel),
                            ATTR_KEY_AF_CAMPAIGN_ORG.to(installAfSub2),
                            ATTR_KEY_AF_CAMPAIGN_TYPE.to(installPid),
                            ATTR_KEY_AF_CAMPAIGN_ADDITIONAL.to(installAfSub1),
                    ).takeIf { isFirstLaunch && installAfStatus.equals(NON_ORGANIC, ignoreCase = true) } ?: emptyMap()) }

        // The af_ keys added for MLP never collide with the five base keys, so no base value is
        // replaced.
        return mapOf(
                ATTR_KEY_APP_VERSION.to(appVersion),
                ATTR_KEY_DEBUG_BUILD.to(isDebugBuild),
                ATTR_KEY_DEVICE_TYPE.to(deviceType),
                ATTR_KEY_DEVICE_MODEL.to(deviceModel),
                ATTR_KEY_CONFIG_VERSION.to(buildConfigProvider.configVersion)
        ).plus((if (experiment == OptimizelyABExperiment.MLP) mlpExperimentAttributes else null) ?: emptyMap())
    }

    /**
     * params are added last, so a caller key such as app_version overrides the computed one. The
     * default empty map yields only the five base entries.
     */
    override fun getAttributes(params: Map<String, Any?>): Map<String, Any?> {
        val appVersion = VersionUtil.getAppVersionName(context)
        val isDebugBuild = context.resources.getBoolean(R.bool.isDebugBuild)
        val deviceModel = Build.MODEL
        val deviceType = if (context.resources.isTablet()) ATTR_VALUE_DEVICE_TYPE_TABLET else ATTR_VALUE_DEVICE_TYPE_MOBILE


        return mapOf(ATTR_KEY_APP_VERSION.to(appVersion),
                ATTR_KEY_DEBUG_BUILD.to(isDebugBuild),
                ATTR_KEY_DEVICE_TYPE.to(deviceType),
                ATTR_KEY_DEVICE_MODEL.to(deviceModel),
                ATTR_KEY_CONFIG_VERSION.to(buildConfigProvider.configVersion),
        ).plus(params)
    }
}
