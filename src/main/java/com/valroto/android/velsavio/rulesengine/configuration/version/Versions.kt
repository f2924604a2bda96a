/*
 * Lists rule versions that toString prints as their string; LATEST_RULES_VERSION prints like
 * VERSION_1_4_0 but is a separate constant.
 */
package com.valroto.android.velsavio.rulesengine.configuration.version

enum class Versions(private val version: String) {
    VERSION_1_0_0("1.0.0"),
    VERSION_1_1_0("1.1.0"),
    VERSION_1_2_0("1.2.0"),
    VERSION_1_3_0("1.3.0"),
    VERSION_1_4_0("1.4.0"),
    LATEST_RULES_VERSION("1.4.0");

    override fun toString(): String {
        return version
    }
}
