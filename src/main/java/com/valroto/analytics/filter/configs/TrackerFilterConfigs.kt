/*
 * Contract for reading which tracker names are enabled, as a list of strings.
 */
package com.valroto.analytics.filter.configs

interface TrackerFilterConfigs {
    fun getAnalyticsTrackerConfig() : List<String>
}
