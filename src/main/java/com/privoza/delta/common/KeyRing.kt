/*
 * Resolves per-variant keys, tokens and URLs for third-party services by reading Android string
 * resources, choosing each resource from the app's package name and a debuggable flag. The package
 * name is captured once, but every getter calls getString again on each access, so nothing is
 * cached. Most getters share one rule: a package name ending in .developer, .dev, .stage, .qa,
 * .adobe or .uat, or any debuggable build, gets the dev resource, and everything else gets prod.
 * The Segment key differs because it also uses contains, picks among three resources and never
 * tests .developer. As a result, com.x.developer gets the stage key when debuggable and the prod
 * key otherwise.
 */
package com.privoza.delta.common

import android.app.Application
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationScope
import java.util.UUID
import javax.inject.Inject

private const val PRE_SUFFIX_DEV_ENVIRONMENT = ".dev."
private const val SUFFIX_ADOBE_ENVIRONMENT = ".adobe"
private const val SUFFIX_DEVELOPER_ENVIRONMENT = ".developer"
private const val SUFFIX_DEV_ENVIRONMENT = ".dev"
private const val SUFFIX_QA_ENVIRONMENT = ".qa"
private const val SUFFIX_STAGE_ENVIRONMENT = ".stage"
private const val SUFFIX_UAT_ENVIRONMENT = ".uat"

/**
 * Utility class to retrieve the key values used across third party tools
 */
@ApplicationScope
class KeyRing(private val application: Application, private val isDebuggable: Boolean) {

    /**
     * Injected entry point: reads isDebuggable from BuildConfigProvider once and passes it to the
     * primary constructor, so the flag stays fixed for the life of the instance, while the primary
     * constructor accepts any flag value directly.
     */
    @Inject
    constructor(application: Application, buildConfigProvider: BuildConfigProvider) :
            this(application, buildConfigProvider.isDebuggable)

    /**
     * Read once at construction and never refreshed. Every suffix check below tests this string,
     * so a package name carrying none of the listed suffixes falls through to the isDebuggable
     * check.
     */
    private val applicationId = application.getPackageName()
    /**
     * A random version 4 UUID made once per instance and kept only in memory here. Each new
     * KeyRing yields a different value, while repeated reads of one instance return the same
     * string.
     */
    val uuid: String = UUID.randomUUID().toString()

    //Segment
    val segmentWriteKey: String
        get() = if (applicationId.endsWith(".dev")) application.getString(R.string.segment_key_dev)
        else if (applicationId.contains(".dev.")) application.getString(R.string.segment_key_dev)
        else if (applicationId.contains(".adobe")) application.getString(R.string.segment_key_stage)
        else if (applicationId.contains(".stage")) application.getString(R.string.segment_key_stage)
        else if (applicationId.contains(".qa")) application.getString(R.string.segment_key_stage)
        else if (applicationId.contains(".uat")) application.getString(R.string.segment_key_stage)
        else if (isDebuggable) application.getString(R.string.segment_key_stage)
        else application.getString(R.string.segment_key_prod)

    // OptimizelyX
    val optimizelyXEnvironmentKey: String
        get() = application.getString(R.string.optimizely_x_env_key)

    // Newrelic
    val newRelicKey: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.newrelic_key_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.newrelic_key_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.newrelic_key_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.newrelic_key_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.newrelic_key_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.newrelic_key_dev)
        else if (isDebuggable) application.getString(R.string.newrelic_key_dev)
        else application.getString(R.string.newrelic_key_prod)

    // Datadog
    val datadogKey: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.datadog_token_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.datadog_token_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.datadog_token_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.datadog_token_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.datadog_token_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.datadog_token_dev)
        else if (isDebuggable) application.getString(R.string.datadog_token_dev)
        else application.getString(R.string.datadog_token_prod)

    // Datadog
    val datadogAppId: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.datadog_app_id_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.datadog_app_id_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.datadog_app_id_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.datadog_app_id_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.datadog_app_id_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.datadog_app_id_dev)
        else if (isDebuggable) application.getString(R.string.datadog_app_id_dev)
        else application.getString(R.string.datadog_app_id_prod)


    /**
     * Follows the shared dev/prod rule. For example, com.x.qa ends with .qa and gets
     * briridor_backplane_url_dev, while com.x with isDebuggable false fails every test and gets
     * the prod URL. Every branch but the last returns the same resource, so reordering them
     * changes nothing; only the final else picks prod.
     */
    val briridorBackplaneUrl: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.briridor_backplane_url_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.briridor_backplane_url_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.briridor_backplane_url_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.briridor_backplane_url_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.briridor_backplane_url_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.briridor_backplane_url_dev)
        else if (isDebuggable) application.getString(R.string.briridor_backplane_url_dev)
        else application.getString(R.string.briridor_backplane_url_prod)

    /**
     * Separate from the backplane URL and private key, but resolved by the same suffix rules, so a
     * dev or test build always gets a dev set of all three Briridor values together.
     */
    val briridorPublicKey: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.briridor_public_key_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.briridor_public_key_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.briridor_public_key_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.briridor_public_key_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.briridor_public_key_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.briridor_public_key_dev)
        else if (isDebuggable) application.getString(R.string.briridor_public_key_dev)
        else application.getString(R.string.briridor_public_key_prod)

    /**
     * Any new suffix has to be added to this getter, the public key and the backplane URL alike,
     * or one variant could receive a mix of dev and prod Briridor values. isBriridorEnabled reads
     * all three getters, so each call to it performs three fresh resource lookups.
     */
    val briridorPrivateKey: String
        get() = if (applicationId.endsWith(".developer")) application.getString(R.string.briridor_private_key_dev)
        else if (applicationId.endsWith(".dev")) application.getString(R.string.briridor_private_key_dev)
        else if (applicationId.endsWith(".stage")) application.getString(R.string.briridor_private_key_dev)
        else if (applicationId.endsWith(".qa")) application.getString(R.string.briridor_private_key_dev)
        else if (applicationId.endsWith(".adobe")) application.getString(R.string.briridor_private_key_dev)
        else if (applicationId.endsWith(".uat")) application.getString(R.string.briridor_private_key_dev)
        else if (isDebuggable) application.getString(R.string.briridor_private_key_dev)
        else application.getString(R.string.briridor_private_key_prod)

    /**
     * Briridor counts as enabled only when all three resolved strings are non-empty. Leaving any
     * one resource blank for a build variant turns the feature off for that variant without an
     * error.
     */
    fun isBriridorEnabled() = briridorBackplaneUrl.length > 0 && briridorPublicKey.length > 0 && briridorPrivateKey.length > 0

    //ChartBeat
    val chartBeatAccountId: String
        get() = application.getString(R.string.chartbeat_account_id)

    /**
     * Unlike the keys above, both ChartBeat values come from a single resource each, with no
     * suffix or debuggable check. This one reads chartbeat_domain, so every variant sees the same
     * site id.
     */
    val chartBeatSiteId: String
        get() = application.getString(R.string.chartbeat_domain)
}
