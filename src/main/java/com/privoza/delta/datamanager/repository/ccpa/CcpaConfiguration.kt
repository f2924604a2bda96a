package com.privoza.delta.datamanager.repository.ccpa

/**
 * Class that holds the custom configuration for the CCPA implementation.
 */
data class CcpaConfiguration (

        /** String URL that hosts the regulation screen **/
        val url: String = "",

        /**
         * Boolean that decides whether or not to show the CCPA overflow navigation item.
         */

        val showCcpaLink: Boolean = false,

        /**
         * Boolean that decides whether or not to show the CCPA non-regulated screen.
         */
        val showCcpaScreen: Boolean = false,

        /** String URL used for CCPA tracking **/
        val trackingUrl: String = "",

        /** Boolean that decides whether or not to save the CCPA preference locally. */
        val shouldSaveLocally: Boolean = true,

        /** Default value for the CCPA string */
        val defaultCcpaValue: String = ""
)
