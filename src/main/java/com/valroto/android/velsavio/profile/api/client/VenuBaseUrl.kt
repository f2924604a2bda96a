/*
 * Builds a service base URL from an environment prefix and a host, with preset prefixes for each
 * environment and a test variant that returns a fixed URL instead. The URL is formatted once, when
 * the object is constructed. forHost makes a new object of the same kind and prefix that points at
 * another host.
 */
package com.valroto.android.velsavio.profile.api.client

sealed class VenuBaseUrl private constructor(
    val envPrefix: String,
    venuHost: VenuHost
) {
    open val url: String = String.format(BASE_VENU_HOST, envPrefix, venuHost.host)

    class Production(envPrefix: String = "", venuHost: VenuHost = VenuHost.Id) :
            VenuBaseUrl(envPrefix, venuHost)

    class Stage(envPrefix: String = "stage-", venuHost: VenuHost = VenuHost.Id) :
            VenuBaseUrl(envPrefix, venuHost)

    class Development(envPrefix: String = "dev-", venuHost: VenuHost = VenuHost.Id) :
            VenuBaseUrl(envPrefix, venuHost)

    class Custom(envPrefix: String, venuHost: VenuHost) :
            VenuBaseUrl(envPrefix, venuHost)

    // Uses the given URL as is instead of building one from prefix and host
    class UnitTest(val override: String) : VenuBaseUrl("", VenuHost.Id) {
        override val url: String = override
    }

    fun forHost(venuHost: VenuHost): VenuBaseUrl = when (this) {
        is Production -> Production(envPrefix, venuHost)

        is Stage -> Stage(envPrefix, venuHost)

        is Development -> Development(envPrefix, venuHost)

        is Custom -> Custom(envPrefix, venuHost)

        is UnitTest -> UnitTest(override)
    }
}
