/*
 * Checks that the VelsaVio rule types and versions reach the rules engine's own RuleType and
 * Versions, whether given at construction or by update. Storing one type's version must leave the
 * others. A MetadataClientConfiguration's baseUrl, set after create(), must still reach its
 * request URLs.
 */
package com.valroto.android.velsavio

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.VelsaVioRulesConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioRuleType
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersionConfiguration
import com.valroto.android.velsavio.epg.api.rulesengine.configuration.version.VelsaVioVersions
import com.valroto.android.velsavio.metadata.api.configuration.MetadataClientConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The clients' configurations: the rules engine's versions per rule type, and the metadata client's base URL. */
@RunWith(RobolectricTestRunner::class)
class VelsaVioConfigurationTest {

    @Test
    fun theConfiguredPromoVersionReachesTheEngine() {
        val configuration = VelsaVioRulesConfiguration(
            velsaVioVersionConfiguration = VelsaVioVersionConfiguration(VelsaVioRuleType.RULES_PROMO, VelsaVioVersions.VERSION_1_0_0)
        )

        // Only RULES_PROMO was given a version, and reading it back from the inner engine under
        // RuleType.RULES_PROMO must give Versions.VERSION_1_0_0.
        assertEquals(Versions.VERSION_1_0_0, configuration.rulesConfiguration.getRulesVersion(RuleType.RULES_PROMO))
    }

    @Test
    fun storingOneRuleTypesVersionKeepsTheOthers() {
        val engine = RulesConfiguration()
        engine.updateRulesVersion(RuleType.RULES_VIDEO, Versions.VERSION_1_0_0)
        engine.updateRulesVersion(RuleType.RULES_SERIES, Versions.VERSION_1_1_0)
        // Writing RULES_SERIES after RULES_VIDEO must not overwrite it, so the test expects one
        // stored version per rule type rather than a single slot.
        assertEquals(Versions.VERSION_1_0_0, engine.getRulesVersion(RuleType.RULES_VIDEO))

        val configuration = VelsaVioRulesConfiguration()
        configuration.updateRulesVersion(VelsaVioRuleType.RULES_VIDEO, VelsaVioVersions.VERSION_1_0_0)
        configuration.updateRulesVersion(VelsaVioRuleType.RULES_SERIES, VelsaVioVersions.VERSION_1_1_0)
        assertEquals(VelsaVioVersions.VERSION_1_0_0, configuration.getRulesVersion(VelsaVioRuleType.RULES_VIDEO))
        // The same holds through the wrapper, both in its own enum and in the engine it holds.
        assertEquals(Versions.VERSION_1_0_0, configuration.rulesConfiguration.getRulesVersion(RuleType.RULES_VIDEO))
    }

    @Test
    fun aLaterBaseUrlReachesTheRequestUrls() {
        val configuration = MetadataClientConfiguration.Builder().setApiKey("key").setJwtAccessToken("token")
            .setBaseUrl("https://old.example/").create()
        configuration.baseUrl = "https://new.example/"

        assertEquals("https://new.example/assetinfo/{ASSET_ID}", configuration.assetInfoUrl)
    }
}
