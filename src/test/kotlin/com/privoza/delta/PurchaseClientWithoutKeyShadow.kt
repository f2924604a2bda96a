package com.privoza.delta

import com.valroto.android.velsavio.common.configuration.CommonClientConfigurationProperties
import com.valroto.android.velsavio.iap.api.configuration.IapClientConfiguration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The test's side of the purchase client's configuration (IapClientConfiguration.Builder.create), which refuses a
 * configuration without the app's Play purchase-verification key; the sources hold no key and nothing here makes one.
 * Until the test calls [allow], create() runs as it is. From then on, a configuration that every other check of
 * create() lets through is made without the key: with no key Security.verifyPurchase refuses every purchase, so the user
 * stays unpaid. No program code is changed.
 */
@Implements(IapClientConfiguration.Builder::class)
class PurchaseClientWithoutKeyShadow {

    companion object {
        /** create()'s refusal of a configuration without the key. */
        const val MISSING_KEY = "Failed to read Base64PublicKey. This field can not be empty."

        @Volatile
        private var allowed = false

        /** The test's own call: from now on the purchase client can be made without the key. */
        fun allow() {
            allowed = true
        }
    }

    @RealObject
    private lateinit var builder: IapClientConfiguration.Builder

    @Implementation
    fun create(): IapClientConfiguration = try {
        reflector(Real::class.java, builder).create()
    } catch (refused: IllegalArgumentException) {
        if (!allowed || refused.message != MISSING_KEY) throw refused
        // every other check passed: the configuration create() makes, without the key
        fun field(name: String): Any? = IapClientConfiguration.Builder::class.java.getDeclaredField(name).apply { isAccessible = true }.get(builder)
        IapClientConfiguration(CommonClientConfigurationProperties().also {
            it.jwtAccessToken = field("jwtAccessToken") as String?
            it.apiKey = field("apiKey") as String?
            it.baseUrl = field("baseUrl") as String?
            it.connectTimeout = field("connectTimeout") as Long?
            it.debugMode = field("debugMode") as Boolean?
            it.refreshToken = field("refreshToken") as String?
            it.idToken = field("idToken") as String?
            it.tokenExpiration = field("tokenExpiration") as Long?
        }, null)
    }

    @ForType(IapClientConfiguration.Builder::class)
    private interface Real {
        @Direct
        fun create(): IapClientConfiguration
    }
}
