/*
 * Builds Open Measurement ad sessions for a native player view. Construction activates the OMID
 * SDK and reads the measurement JavaScript from app assets, once per instance. createSession
 * returns null if activation failed or the verification script URL is malformed. Otherwise it
 * combines a partner, the loaded script and one verification resource into a native session
 * context, sets native impression and media owners, and registers the player view before wrapping
 * the session.
 */
package com.privoza.delta.analytics.metrics.openmeasurement

import android.content.Context
import android.view.View
import com.iab.omid.library.fox.Omid
import com.iab.omid.library.fox.adsession.AdSession
import com.iab.omid.library.fox.adsession.AdSessionConfiguration
import com.iab.omid.library.fox.adsession.AdSessionContext
import com.iab.omid.library.fox.adsession.Owner
import com.iab.omid.library.fox.adsession.Partner
import com.iab.omid.library.fox.adsession.VerificationScriptResource
import java.net.MalformedURLException
import java.net.URL

internal class OMSessionFactoryImpl(appContext: Context) : OMSessionFactory {

    /**
     * Evaluated once at construction; if this is false, every later createSession call returns
     * null.
     */
    private val isActivated: Boolean = Omid.activateWithOmidApiVersion(
            SDK_VERSION,
            appContext
    )

    /**
     * Read in full once and reused as the service script for every session, so the file is not
     * reopened per call.
     */
    private val javascript: String = appContext.assets.open(JS_FILE_NAME).bufferedReader().use { it.readText() }


    companion object {
        private const val CUSTOM_REFERENCE_DATA = ""
        private const val JS_FILE_NAME = "omsdk-v1.js"
        private const val PARTNER_NAME = "fox"

        // OMID API version, passed both on activation and as the partner version.
        private const val SDK_VERSION = "{\"v\":\"1.2.22\"}"
    }

    override fun createSession(
        playerView: View?,
        vendor: String?,
        jsResource: String?,
        verificationParams: String?
    ): OMSession? {
        if(!isActivated) {
            return null
        }

        val partner = Partner.createPartner(PARTNER_NAME, SDK_VERSION)
        // A jsResource that URL cannot parse ends session creation with null instead of letting
        // the exception escape.
        val scripts = try {
            getVerificationScriptResources(vendor, jsResource, verificationParams)
        } catch (e: MalformedURLException) {
            return null
        }
        val context = AdSessionContext.createNativeAdSessionContext(
            partner,
            javascript,
            scripts,
            CUSTOM_REFERENCE_DATA
        )

        val config = AdSessionConfiguration.createAdSessionConfiguration(
            Owner.NATIVE,  // Environment Indicator for Impression Owner.
            Owner.NATIVE,  // Environment Indicator for Media Owner.
            false
        )
        val session = AdSession.createAdSession(config, context)
        session.registerAdView(playerView)
        return OMSession(session)
    }

    private fun getVerificationScriptResources(
            vendor: String?,
            jsResource: String?,
            verificationParams: String?
    ): MutableList<VerificationScriptResource> {
        // The returned list always holds exactly one resource, built from the caller's vendor,
        // script URL and parameters.
        val resources: MutableList<VerificationScriptResource> = ArrayList()

        val resource = VerificationScriptResource.createVerificationScriptResourceWithParameters(
                vendor,
                URL(jsResource),
                verificationParams
        )
        resources.add(resource)
        return resources
    }
}
