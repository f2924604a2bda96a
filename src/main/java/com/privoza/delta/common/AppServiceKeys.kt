/*
 * Supplies analytics and service identifiers by reading string resources from the Application, and
 * picks a dev or prod resource for each per-environment value. Every getter runs again on each
 * access and calls getString, so nothing is cached. It checks the package-name suffixes first,
 * then the debuggable flag, and otherwise falls back to prod. The Chartbeat values come from a
 * single resource for every variant. uuid is made once per instance, so KeyRingUuidProvider
 * returns the same value for as long as this object lives.
 */
package com.privoza.delta.common

import android.app.Application
import com.privoza.delta.build.BuildConfigProvider
import dagger.Lazy
import keys.ApiKeyRing
import java.util.UUID

class AppServiceKeys(private val application: Application, private val buildConfigProvider: BuildConfigProvider, private val segmentKeyRingProvider: Lazy<*>) : ApiKeyRing {

    /**
     * Read once at construction and matched only by suffix, so "com.x.app.qa" matches ".qa" but
     * "com.x.app.qa2" matches none of the suffixes.
     */
    private val applicationId: String = application.packageName
    /**
     * A random value made for each instance; nothing here stores it, so a new instance gets a
     * different uuid.
     */
    val uuid: String = UUID.randomUUID().toString()
    /**
     * Read once at construction, so the build type decides the debug branch for the whole life of
     * this instance.
     */
    private val debug: Boolean = buildConfigProvider.isDebuggable

    // Non-production application id suffixes and debug builds use the dev resources
    override val heapId: String
        get() = when {
            // The suffixes are tested before the debug flag, so a release build of
            // "com.x.app.stage" still gets heap_qa_id. For an id with none of these suffixes,
            // debug decides: a debug "com.x.app" gets QA and a release "com.x.app" gets prod.
            // ".developer" and ".dev" never overlap, because "x.developer" does not end in ".dev".
            applicationId.endsWith(".developer") -> application.getString(R.string.heap_qa_id)
            applicationId.endsWith(".dev") -> application.getString(R.string.heap_qa_id)
            applicationId.endsWith(".stage") -> application.getString(R.string.heap_qa_id)
            applicationId.endsWith(".qa") -> application.getString(R.string.heap_qa_id)
            applicationId.endsWith(".adobe") -> application.getString(R.string.heap_qa_id)
            applicationId.endsWith(".uat") -> application.getString(R.string.heap_qa_id)
            debug -> application.getString(R.string.heap_qa_id)
            else -> application.getString(R.string.heap_prod_id)
        }

    /**
     * No variant check, so every build reads the same domain resource.
     */
    override val chartbeatDomain: String
        get() = application.getString(R.string.chartbeat_domain)

    override val datadogAppId: String
        get() = when {
            // This uses the same branch order as heapId, so every variant that gets the QA Heap id
            // also gets the dev Datadog app id.
            applicationId.endsWith(".developer") -> application.getString(R.string.datadog_app_id_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.datadog_app_id_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.datadog_app_id_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.datadog_app_id_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.datadog_app_id_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.datadog_app_id_dev)
            debug -> application.getString(R.string.datadog_app_id_dev)
            else -> application.getString(R.string.datadog_app_id_prod)
        }

    override val datadogToken: String
        get() = when {
            // The conditions are the same as for datadogAppId, so the app id and the token always
            // come from the same environment and are never split between dev and prod.
            applicationId.endsWith(".developer") -> application.getString(R.string.datadog_token_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.datadog_token_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.datadog_token_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.datadog_token_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.datadog_token_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.datadog_token_dev)
            debug -> application.getString(R.string.datadog_token_dev)
            else -> application.getString(R.string.datadog_token_prod)
        }

    override val newRelicKey: String
        get() = when {
            // Chosen by the same suffix-then-debug rule as the other per-environment values.
            applicationId.endsWith(".developer") -> application.getString(R.string.newrelic_key_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.newrelic_key_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.newrelic_key_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.newrelic_key_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.newrelic_key_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.newrelic_key_dev)
            debug -> application.getString(R.string.newrelic_key_dev)
            else -> application.getString(R.string.newrelic_key_prod)
        }

    /**
     * Like chartbeatDomain, one resource serves all variants.
     */
    override val chartbeatAccountId: String
        get() = application.getString(R.string.chartbeat_account_id)

    /**
     * Not part of ApiKeyRing; callers need this concrete class to reach the Briridor values.
     */
    val briridorBackplaneUrl: String
        get() = when {
            // Same suffix-then-debug selection, so isBriridorConfigured judges the dev set and the
            // prod set separately.
            applicationId.endsWith(".developer") -> application.getString(R.string.briridor_backplane_url_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.briridor_backplane_url_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.briridor_backplane_url_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.briridor_backplane_url_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.briridor_backplane_url_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.briridor_backplane_url_dev)
            debug -> application.getString(R.string.briridor_backplane_url_dev)
            else -> application.getString(R.string.briridor_backplane_url_prod)
        }

    val briridorPrivateKey: String
        get() = when {
            // Chosen by the same conditions as briridorPublicKey, so the private key and public
            // key always belong to the same environment.
            applicationId.endsWith(".developer") -> application.getString(R.string.briridor_private_key_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.briridor_private_key_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.briridor_private_key_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.briridor_private_key_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.briridor_private_key_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.briridor_private_key_dev)
            debug -> application.getString(R.string.briridor_private_key_dev)
            else -> application.getString(R.string.briridor_private_key_prod)
        }

    val briridorPublicKey: String
        get() = when {
            // If either the dev or the prod resource is left empty, isBriridorConfigured is false
            // only for the variants that resolve to it.
            applicationId.endsWith(".developer") -> application.getString(R.string.briridor_public_key_dev)
            applicationId.endsWith(".dev") -> application.getString(R.string.briridor_public_key_dev)
            applicationId.endsWith(".stage") -> application.getString(R.string.briridor_public_key_dev)
            applicationId.endsWith(".qa") -> application.getString(R.string.briridor_public_key_dev)
            applicationId.endsWith(".adobe") -> application.getString(R.string.briridor_public_key_dev)
            applicationId.endsWith(".uat") -> application.getString(R.string.briridor_public_key_dev)
            debug -> application.getString(R.string.briridor_public_key_dev)
            else -> application.getString(R.string.briridor_public_key_prod)
        }

    /**
     * False when any of the three resources is an empty string, so a variant can turn Briridor off
     * by leaving one value blank.
     */
    val isBriridorConfigured: Boolean
        get() = briridorBackplaneUrl.isNotEmpty() && briridorPublicKey.isNotEmpty() && briridorPrivateKey.isNotEmpty()
}
