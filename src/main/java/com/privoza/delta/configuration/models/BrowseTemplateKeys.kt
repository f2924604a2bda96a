/*
 * Holds the template keys "vod" and "live", which match the names BrowseTemplates.byName looks up.
 */
package com.privoza.delta.configuration.models

interface BrowseTemplateKeys {

    @Retention(AnnotationRetention.SOURCE)
    annotation class BrowseTemplateKey

    companion object {
        const val BROWSE_TEMPLATE_KEY_VOD = "vod"
        const val BROWSE_TEMPLATE_KEY_LIVE = "live"
    }
}
