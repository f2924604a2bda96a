/*
 * Lists the known rules versions, each printing as its dotted version string.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.configuration.version

/**
 * Represents versions of VelsaVio rules
 */
enum class VelsaVioVersions(private val version: String) {
    VERSION_1_0_0("1.0.0"),
    VERSION_1_1_0("1.1.0"),
    VERSION_1_2_0("1.2.0"),
    VERSION_1_3_0("1.3.0"),
    VERSION_1_4_0("1.4.0"),
    /**
     * A separate constant that prints as 1.4.0 but is not equal to VERSION_1_4_0.
     */
    LATEST_RULES_VERSION(VERSION_1_4_0.toString());

    override fun toString(): String {
        return version
    }
}
