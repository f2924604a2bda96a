package com.privoza.delta.configuration

import android.content.Context
import android.content.res.Resources
import app.util6.isTablet
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.DcgConfig

/**
 * Picks the API key a request to one of the config's APIs is sent with: tablets get the tablet
 * key, other devices the phone key; an API without a tablet key gives its plain key to both.
 */
class ApiKeyProvider(private val config: DcgConfig, private val resources: Resources) {

    constructor(config: DcgConfig, context: Context) : this(config, context.resources)

    fun getApiKey(api: Api): String =
        if (resources.isTablet()) api.apiKeyTablet else api.apiKeyPhone

    /**
     * Looks the API up by name in the config, e.g. "content".
     */
    fun getApiKey(apiName: String): String = getApiKey(config.getApi(apiName))

    /**
     * The Chromecast receiver id of the config, or null when the config gives none.
     */
    val chromecastId: String?
        get() = config.chromecast?.id?.takeIf { it.isNotEmpty() }
}
