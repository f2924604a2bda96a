/*
 * Applies rule sets to screen-panel responses. Each public apply call gathers rule JSON, merges it
 * into one rule list and hands that list with the response to LexicalAnalyzer, timing the whole
 * path. retrieveRules loads CTA rules plus either all six other rule types or only EPG listing
 * rules. It takes them from bundled defaults, or from remote downloads that fall back to the
 * defaults, and stores the raw JSON in shared fields that convertToRules then parses. Those fields
 * are written on an IO coroutine and read afterward within the same synchronized call, so one
 * retrieval runs at a time per instance. The class is a process-wide singleton: initialize must
 * run before getInstance, and it also sets the config base URL and creates the benchmarking and
 * analytics instances the manager reports to.
 */
package com.valroto.android.velsavio.rulesengine

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.SystemClock
import com.valroto.android.velsavio.common.analytics.client.AnalyticsClient
import com.valroto.android.velsavio.common.analytics.configuration.AnalyticsConfiguration
import com.valroto.android.velsavio.common.analytics.enums.Environment
import com.valroto.android.velsavio.common.analytics.enums.EventSubType
import com.valroto.android.velsavio.common.analytics.enums.ExceptionSubType
import com.valroto.android.velsavio.common.analytics.enums.Platform
import com.valroto.android.velsavio.common.analytics.enums.Tracker
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.valroto.android.velsavio.rulesengine.benchmarking.Benchmarking
import com.valroto.android.velsavio.rulesengine.benchmarking.model.PerformanceEvent
import com.valroto.android.velsavio.rulesengine.configuration.EventTrackingConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration
import com.valroto.android.velsavio.rulesengine.configuration.RulesConfiguration.ConfigurationType
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.constants.UrlConstants
import com.valroto.android.velsavio.rulesengine.download.RulesDownloadManager
import com.valroto.android.velsavio.rulesengine.download.enums.ResponseType
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType
import com.valroto.android.velsavio.rulesengine.download.interfaces.RulesDownloadInterface
import com.valroto.android.velsavio.rulesengine.interfaces.RulesManagerInterface
import com.valroto.android.velsavio.rulesengine.lexicalphase.LexicalAnalyzer
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Items
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.Member
import com.valroto.android.velsavio.rulesengine.responses.original.models.common.SubMember
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.RuleDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.Rules
import com.google.gson.Gson
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Built only through initialize in the companion object. The context is kept for the life of the
 * instance and passed to every local and fallback rule load. analyticsClient may be null, in which
 * case failure tracking and the analytics-side updates do nothing. benchmarking is required,
 * because every apply call and every retrieveRules call reports to it.
 */
class RulesManager private constructor(
    private val context: Context,
    configuration: RulesConfiguration = RulesConfiguration(),
    private val rulesGetter: RulesDownloadInterface = RulesDownloadManager(),
    private val analyticsClient: AnalyticsClient? = null,
    private val benchmarking: Benchmarking
) : RulesManagerInterface {
    /**
     * Read afresh on each retrieveRules call for the configuration rules and the seven rule
     * versions, and by the apply methods for useLocalRules. After construction it is replaced only
     * through updateRulesConfiguration.
     */
    override var rulesConfiguration: RulesConfiguration = configuration
        private set
    /**
     * One Gson instance parses every stored rule JSON string and the configuration rules, and also
     * serializes the merged result that retrieveRules returns.
     */
    private val gson = Gson()

    /**
     * Raw JSON per rule type, written by retrieveRules and read by convertToRules. Fields for
     * types that a call does not load are cleared.
     */
    private var originalRulesCta: String? = null
    private var originalRulesCategory: String? = null
    private var originalRulesEpgListing: String? = null
    private var originalRulesSeries: String? = null
    private var originalRulesVideo: String? = null
    private var originalRulesEvent: String? = null
    private var originalRulesPromo: String? = null

    /**
     * Parses the stored raw JSON for one rule type back into a Rules object. When the field is
     * null because the type was not loaded on this call, Gson returns null, so this method returns
     * null and the merge skips the type. A parsed object whose ruleDetails is null also yields
     * null. The six named types return their rule list unchanged, while RULES_CTA and any other
     * type fall to the last branch.
     */
    private fun convertToRules(
        ruleType: RuleType
    ): Rules? {
        return when (ruleType) {
            RuleType.RULES_CATEGORY -> {
                val originalRules =
                    gson.fromJson(originalRulesCategory, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            RuleType.RULES_EPG_LISTING -> {
                val originalRules =
                    gson.fromJson(originalRulesEpgListing, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            RuleType.RULES_SERIES -> {
                val originalRules =
                    gson.fromJson(originalRulesSeries, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            RuleType.RULES_VIDEO -> {
                val originalRules =
                    gson.fromJson(originalRulesVideo, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            RuleType.RULES_EVENT -> {
                val originalRules =
                    gson.fromJson(originalRulesEvent, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            RuleType.RULES_PROMO -> {
                val originalRules =
                    gson.fromJson(originalRulesPromo, Rules::class.java)?.ruleDetails ?: return null
                Rules(ruleDetails = originalRules)
            }

            else -> {
                // Only this branch filters its rules: a rule is kept when typeCta is non-null. For
                // example, a CTA file holding rules 1, 2 and 3, where only rule 2 lacks typeCta,
                // yields rules 1 and 3. An empty ruleDetails list gives a Rules object with an
                // empty list, not null.
                val originalRules = gson.fromJson(originalRulesCta, Rules::class.java)?.ruleDetails ?: return null
                val ctaOnlyRules: MutableList<RuleDetails> = mutableListOf()
                originalRules.forEach {
                    it.typeCta?.let { _ ->
                        ctaOnlyRules.add(it)
                    }
                }
                Rules(ruleDetails = ctaOnlyRules)
            }
        }
    }

    /**
     * Returns the bundled default JSON for one rule type, taken straight from
     * rulesGetter.getDefaultLocalRules with the context, versions and benchmarking passed through.
     * Any type other than the six named ones is requested as RULES_CTA, which matches how
     * convertToRules treats such types.
     */
    private fun retrieveLocalRules(ruleType: RuleType, currentVersions: Versions): String {
        val latch = CountDownLatch(1)

        val resultString = when (ruleType) {
            RuleType.RULES_CATEGORY -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_CATEGORY,
                currentVersions,
                benchmarking
            )

            RuleType.RULES_EPG_LISTING -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_EPG_LISTING,
                currentVersions,
                benchmarking
            )

            RuleType.RULES_SERIES -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_SERIES,
                currentVersions,
                benchmarking
            )

            RuleType.RULES_VIDEO -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_VIDEO,
                currentVersions,
                benchmarking
            )

            RuleType.RULES_EVENT -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_EVENT,
                currentVersions,
                benchmarking
            )

            RuleType.RULES_PROMO -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_PROMO,
                currentVersions,
                benchmarking
            )

            else -> rulesGetter.getDefaultLocalRules(
                context,
                RuleType.RULES_CTA,
                currentVersions,
                benchmarking
            )
        }

        latch.countDown()
        latch.await()
        return resultString
    }

    /**
     * Downloads one rule type and returns its JSON. When the download reports failure, it logs a
     * handled exception and returns the bundled rules for the same type instead, so the caller
     * gets a string from one of the two sources either way. Any type other than the six named ones
     * is downloaded, and falls back, as RULES_CTA.
     */
    private fun retrieveRemoteRules(ruleType: RuleType, currentVersions: Versions): String {
        val latch = CountDownLatch(1)
        // Captured by both callbacks. Each callback assigns it before counting the latch down, so
        // the value is set by the time await returns.
        var resultString = ""

        when (ruleType) {
            RuleType.RULES_CATEGORY -> {
                // onSuccess keeps the downloaded string as it is. onFailure records the failure
                // through trackRemoteRuleFailure and substitutes the local default for the same
                // type. Each callback counts the latch down once after writing resultString, and
                // every other branch below follows this same pattern.
                rulesGetter.getRemoteRules(
                    RuleType.RULES_CATEGORY,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_CATEGORY,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            RuleType.RULES_EPG_LISTING -> {
                rulesGetter.getRemoteRules(
                    RuleType.RULES_EPG_LISTING,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_EPG_LISTING,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            RuleType.RULES_SERIES -> {
                rulesGetter.getRemoteRules(
                    RuleType.RULES_SERIES,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_SERIES,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            RuleType.RULES_VIDEO -> {
                rulesGetter.getRemoteRules(
                    RuleType.RULES_VIDEO,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_VIDEO,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            RuleType.RULES_EVENT -> {
                rulesGetter.getRemoteRules(
                    RuleType.RULES_EVENT,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_EVENT,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            RuleType.RULES_PROMO -> {
                rulesGetter.getRemoteRules(
                    RuleType.RULES_PROMO,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_PROMO,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }

            else -> {
                // trackRemoteRuleFailure receives the ruleType argument rather than RULES_CTA, so
                // a failure here is logged under whatever type the caller passed, while the
                // download and the fallback both use RULES_CTA.
                rulesGetter.getRemoteRules(
                    RuleType.RULES_CTA,
                    currentVersions,
                    benchmarking,
                    onSuccess = { rules ->
                        resultString = rules
                        latch.countDown()
                    },
                    onFailure = {
                        trackRemoteRuleFailure(ruleType = ruleType)
                        resultString = rulesGetter.getDefaultLocalRules(
                            context,
                            RuleType.RULES_CTA,
                            currentVersions,
                            benchmarking
                        )
                        latch.countDown()
                    })
            }
        }
        // This blocks with no timeout until onSuccess or onFailure counts the latch down. The value
        // written inside the callback becomes visible here once await returns.
        latch.await()
        return resultString
    }

    @Synchronized
    private fun retrieveRules(
        configurationType: ConfigurationType, isUseLocalRules: Boolean = true
    ): String {
        // elapsedRealtime is monotonic, so the benchmark duration below is not affected by
        // wall-clock changes during the call.
        val startTimeMillis = SystemClock.elapsedRealtime()
        // Both configuration types parse their own configuration rules the same way. The result is
        // null when getRules gives null JSON, and the safe calls in the merge then skip it.
        val configurationRules = when (configurationType) {
            ConfigurationType.EPG_SCREENS_LIVE -> gson.fromJson(
                rulesConfiguration.getRules(configurationType),
                Rules::class.java
            )

            ConfigurationType.SCREEN_PANEL_HOME -> gson.fromJson(
                rulesConfiguration.getRules(configurationType),
                Rules::class.java
            )
        }

        // Loads the rule sets off the calling thread and blocks until they are stored
        runBlocking {
            // withContext does not return until every child coroutine started inside it has
            // finished. That wait is what makes the field values written on the IO thread visible
            // to convertToRules after runBlocking ends.
            withContext(Dispatchers.IO) {
                // A LAZY async does nothing until start() is called at the end of the block. Its
                // Deferred is never awaited, so completion is ensured only because withContext
                // waits for its children. An exception thrown inside fails that withContext and
                // with it the whole retrieveRules call.
                async(start = CoroutineStart.LAZY) {
                    val currentVersionCta =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_CTA)
                    val currentVersionCategory =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_CATEGORY)
                    val currentVersionEpgListing =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_EPG_LISTING)
                    val currentVersionSeries =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_SERIES)
                    val currentVersionVideo =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_VIDEO)
                    val currentVersionEvent =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_EVENT)
                    val currentVersionPromo =
                        rulesConfiguration.getRulesVersion(RuleType.RULES_PROMO)

                    // CTA rules are loaded for every configuration type. SCREEN_PANEL_HOME also
                    // loads all six other types, while EPG_SCREENS_LIVE adds only EPG listing. Any
                    // type not loaded here has its field cleared, so nothing of it is merged
                    // below.
                    originalRulesCta = if (isUseLocalRules) retrieveLocalRules(
                        RuleType.RULES_CTA,
                        currentVersionCta
                    ) else retrieveRemoteRules(
                        RuleType.RULES_CTA,
                        currentVersionCta
                    )

                    // The loads run one after another on the same IO coroutine, so in remote mode
                    // the total wait is the sum of every download's time. That is seven downloads
                    // for SCREEN_PANEL_HOME and two for EPG_SCREENS_LIVE.
                    when (configurationType) {
                        // This branch assigns every field, so nothing left over from an earlier
                        // EPG_SCREENS_LIVE call survives into this result.
                        ConfigurationType.SCREEN_PANEL_HOME -> {
                            originalRulesEpgListing = if (isUseLocalRules) retrieveLocalRules(
                                RuleType.RULES_EPG_LISTING,
                                currentVersionEpgListing
                            ) else retrieveRemoteRules(
                                RuleType.RULES_EPG_LISTING,
                                currentVersionEpgListing
                            )
                            originalRulesCategory =
                                (if (isUseLocalRules) retrieveLocalRules(
                                    RuleType.RULES_CATEGORY,
                                    currentVersionCategory
                                ) else retrieveRemoteRules(
                                    RuleType.RULES_CATEGORY,
                                    currentVersionCategory
                                ))
                            originalRulesSeries =
                                (if (isUseLocalRules) retrieveLocalRules(
                                    RuleType.RULES_SERIES,
                                    currentVersionSeries
                                ) else retrieveRemoteRules(
                                    RuleType.RULES_SERIES,
                                    currentVersionSeries
                                ))
                            originalRulesVideo =
                                (if (isUseLocalRules) retrieveLocalRules(
                                    RuleType.RULES_VIDEO,
                                    currentVersionVideo
                                ) else retrieveRemoteRules(
                                    RuleType.RULES_VIDEO,
                                    currentVersionVideo
                                ))
                            originalRulesEvent =
                                (if (isUseLocalRules) retrieveLocalRules(
                                    RuleType.RULES_EVENT,
                                    currentVersionEvent
                                ) else retrieveRemoteRules(
                                    RuleType.RULES_EVENT,
                                    currentVersionEvent
                                ))
                            originalRulesPromo =
                                (if (isUseLocalRules) retrieveLocalRules(
                                    RuleType.RULES_PROMO,
                                    currentVersionPromo
                                ) else retrieveRemoteRules(
                                    RuleType.RULES_PROMO,
                                    currentVersionPromo
                                ))
                        }

                        // The fields persist between calls on the singleton. Without these
                        // assignments, rules stored by an earlier SCREEN_PANEL_HOME call would
                        // still be merged into a live-screens result.
                        ConfigurationType.EPG_SCREENS_LIVE -> {
                            originalRulesCategory = null
                            originalRulesSeries = null
                            originalRulesVideo = null
                            originalRulesEvent = null
                            originalRulesPromo = null
                            originalRulesEpgListing = if (isUseLocalRules) retrieveLocalRules(
                                RuleType.RULES_EPG_LISTING,
                                currentVersionEpgListing
                            ) else retrieveRemoteRules(
                                RuleType.RULES_EPG_LISTING,
                                currentVersionEpgListing
                            )
                        }
                    }
                }.start()
            }
        }

        // Parsing happens only after all loads have finished. Types cleared above come back null
        // here and contribute nothing.
        val originalRulesCtas = convertToRules(RuleType.RULES_CTA)
        val originalRulesCategories = convertToRules(RuleType.RULES_CATEGORY)
        val originalRulesEpgListings = convertToRules(RuleType.RULES_EPG_LISTING)
        val originalRulesSeries = convertToRules(RuleType.RULES_SERIES)
        val originalRulesVideo = convertToRules(RuleType.RULES_VIDEO)
        val originalRulesEvent = convertToRules(RuleType.RULES_EVENT)
        val originalRulesPromo = convertToRules(RuleType.RULES_PROMO)

        // Rules added later replace earlier ones with the same id
        val ruleDetailsMap = HashMap<Int, RuleDetails>()
        // Rules with a null id are dropped. Ids are keyed after toInt(), so the map compares the
        // converted Int values. Merge order is CTA, category, EPG listing, series, video, event,
        // promo, then configuration. For example, id 7 present in both category and promo ends up
        // as the promo rule.
        originalRulesCtas?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesCategories?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesEpgListings?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesSeries?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesVideo?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesEvent?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        originalRulesPromo?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }
        // Configuration rules are merged last, so they replace any bundled or downloaded rule with
        // the same id. If CTA and the configuration both hold id 12, the configuration's rule is
        // the one returned.
        configurationRules?.ruleDetails?.forEach { ruleDetails ->
            ruleDetails.id?.let { ruleDetailsMap[it.toInt()] = ruleDetails }
        }

        // The list follows HashMap iteration order, not merge order, so rule order in the output
        // is not tied to the order of the sources.
        val currentRuleDetails = mutableListOf<RuleDetails>()
        ruleDetailsMap.forEach { (_, ruleDetails) ->
            currentRuleDetails.add(ruleDetails)
        }

        // The measured time covers configuration parsing, all loads, parsing and the merge, but
        // not the final serialization.
        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        // Local and remote runs report different sub-types. The remote event also passes
        // RuleType.ALL as its second argument, while the local event sets only the sub-type and
        // the time.
        benchmarking.benchmarkEvent(
            if (isUseLocalRules) {
                PerformanceEvent(
                    eventSubType = EventSubType.GET_RULES_LOCAL.toString(),
                    performanceBenchmarkTimeMs = elapsedTimeMillis
                )
            } else {
                PerformanceEvent(
                    EventSubType.GET_RULES_REMOTE.toString(),
                    RuleType.ALL.toString(),
                    performanceBenchmarkTimeMs = elapsedTimeMillis
                )
            }
        )

        // The merged list is serialized back to JSON because each apply method hands
        // LexicalAnalyzer its rules as a string.
        return gson.toJson(Rules(ruleDetails = currentRuleDetails))
    }

    /**
     * Reports a handled exception naming the rule type whose download failed, with the
     * {RemoteRuleType} placeholder replaced by the type's toString(). The call is a no-op when
     * analyticsClient is null, and the fallback to local rules happens in the caller either way.
     */
    private fun trackRemoteRuleFailure(
        ruleType: RuleType
    ) {
        val exceptionItem =
            VelsaVioErrorItem.GenericErrorItem(
                Exception(
                    "RuleEngine: Failed to retrieve remote rules for {RemoteRuleType}, using local rules.".replace(
                        "{RemoteRuleType}",
                        ruleType.toString()
                    )
                )
            )
        analyticsClient?.logEvent(exceptionItem, ExceptionSubType.HANDLED)
    }

    /**
     * Runs the full pipeline for a live-screens response. It applies sampling, retrieves rules for
     * EPG_SCREENS_LIVE (CTA plus EPG listing only), then runs a fresh LexicalAnalyzer with
     * isOverlappingListing passed through. The caller's thread stays blocked for the whole
     * retrieval, including any downloads. The cast throws ClassCastException if the analyzer
     * returns any other response type.
     */
    override fun applyRulesToScreensLiveResponse(
        response: ScreenPanelResponse, isOverlappingListing: Boolean
    ): SimplifiedGetScreensLiveResponse {
        // applySampling is called once per apply call, before rule retrieval and before both
        // benchmark events that the call produces.
        benchmarking.applySampling()
        val startTimeMillis = SystemClock.elapsedRealtime()
        val rules =
            retrieveRules(ConfigurationType.EPG_SCREENS_LIVE, rulesConfiguration.useLocalRules)
        val lexicalAnalyzer = LexicalAnalyzer()
        val returnResponse = lexicalAnalyzer.applyRulesToResponse(
            rules,
            response,
            ResponseType.SCREEN_PANEL_LIVE,
            isOverlappingListing,
            analyticsClient,
            benchmarking
        ) as SimplifiedGetScreensLiveResponse

        // The end-to-end time includes the retrieveRules time, which retrieveRules has already
        // reported as its own event.
        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        benchmarking.benchmarkEvent(
            PerformanceEvent(
                EventSubType.END_TO_END.toString(),
                ResponseType.SCREEN_PANEL_LIVE.toString(),
                performanceBenchmarkTimeMs = elapsedTimeMillis
            )
        )

        return returnResponse
    }

    /**
     * Same pipeline as the live-screens method, but with SCREEN_PANEL_HOME rules, which load all
     * seven rule types, and with isOverlappingListing fixed to false. Rules are not cached between
     * calls, so each call reloads them in full.
     */
    override fun applyRulesToScreensPanelResponse(response: ScreenPanelResponse): SimplifiedGetScreenPanelResponse {
        benchmarking.applySampling()
        val startTimeMillis = SystemClock.elapsedRealtime()
        val rules =
            retrieveRules(ConfigurationType.SCREEN_PANEL_HOME, rulesConfiguration.useLocalRules)
        val lexicalAnalyzer = LexicalAnalyzer()
        val returnResponse = lexicalAnalyzer.applyRulesToResponse(
            rules,
            response,
            ResponseType.SCREEN_PANEL_HOME,
            false,
            analyticsClient,
            benchmarking
        ) as SimplifiedGetScreenPanelResponse

        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        benchmarking.benchmarkEvent(
            PerformanceEvent(
                EventSubType.END_TO_END.toString(),
                ResponseType.SCREEN_PANEL_HOME.toString(),
                performanceBenchmarkTimeMs = elapsedTimeMillis
            )
        )

        return returnResponse
    }

    /**
     * Applies the home-screen rule set to a single Member. It differs from the panel method only
     * in input type and in the SCREEN_PANEL_BY_ID response type, which is passed to the analyzer
     * and used for the benchmark label.
     */
    override fun applyRulesToScreensPanelByIdResponse(response: Member): SimplifiedGetScreenPanelResponse {
        benchmarking.applySampling()
        val startTimeMillis = SystemClock.elapsedRealtime()
        val rules =
            retrieveRules(ConfigurationType.SCREEN_PANEL_HOME, rulesConfiguration.useLocalRules)
        val lexicalAnalyzer = LexicalAnalyzer()
        val returnResponse = lexicalAnalyzer.applyRulesToResponse(
            rules,
            response,
            ResponseType.SCREEN_PANEL_BY_ID,
            false,
            analyticsClient,
            benchmarking
        ) as SimplifiedGetScreenPanelResponse

        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        benchmarking.benchmarkEvent(
            PerformanceEvent(
                EventSubType.END_TO_END.toString(),
                ResponseType.SCREEN_PANEL_BY_ID.toString(),
                performanceBenchmarkTimeMs = elapsedTimeMillis
            )
        )

        return returnResponse
    }

    /**
     * Paging variant that takes Items. The rules and the false overlap flag match the by-id
     * method, and the response type is SCREEN_PANEL_BY_ID_PAGING for both the analyzer and the
     * benchmark.
     */
    override fun applyRulesToScreensPanelByIdPagingResponse(response: Items): SimplifiedGetScreenPanelResponse {
        benchmarking.applySampling()
        val startTimeMillis = SystemClock.elapsedRealtime()
        val rules =
            retrieveRules(ConfigurationType.SCREEN_PANEL_HOME, rulesConfiguration.useLocalRules)
        val lexicalAnalyzer = LexicalAnalyzer()
        val returnResponse = lexicalAnalyzer.applyRulesToResponse(
            rules,
            response,
            ResponseType.SCREEN_PANEL_BY_ID_PAGING,
            false,
            analyticsClient,
            benchmarking
        ) as SimplifiedGetScreenPanelResponse

        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        benchmarking.benchmarkEvent(
            PerformanceEvent(
                EventSubType.END_TO_END.toString(),
                ResponseType.SCREEN_PANEL_BY_ID_PAGING.toString(),
                performanceBenchmarkTimeMs = elapsedTimeMillis
            )
        )

        return returnResponse
    }

    /**
     * Event variant that takes a SubMember and uses SCREEN_PANEL_EVENT as the response type. Its
     * rules still come from the SCREEN_PANEL_HOME load, so all seven types are fetched.
     */
    override fun applyRulesToScreensPanelEventResponse(response: SubMember): SimplifiedGetScreenPanelResponse {
        benchmarking.applySampling()
        val startTimeMillis = SystemClock.elapsedRealtime()
        val rules =
            retrieveRules(ConfigurationType.SCREEN_PANEL_HOME, rulesConfiguration.useLocalRules)
        val lexicalAnalyzer = LexicalAnalyzer()
        val returnResponse = lexicalAnalyzer.applyRulesToResponse(
            rules,
            response,
            ResponseType.SCREEN_PANEL_EVENT,
            false,
            analyticsClient,
            benchmarking
        ) as SimplifiedGetScreenPanelResponse

        val elapsedTimeMillis = SystemClock.elapsedRealtime() - startTimeMillis
        benchmarking.benchmarkEvent(
            PerformanceEvent(
                EventSubType.END_TO_END.toString(),
                ResponseType.SCREEN_PANEL_EVENT.toString(),
                performanceBenchmarkTimeMs = elapsedTimeMillis
            )
        )

        return returnResponse
    }

    /**
     * isBenchmarking picks the target: the benchmarking instance or the analytics client, never
     * both in one call. When analytics is chosen and analyticsClient is null, the call has no
     * effect.
     */
    override fun updateEventLogging(eventLogging: Boolean, isBenchmarking: Boolean) {
        if (isBenchmarking) {
            benchmarking.updateEventLogging(eventLogging)
        } else {
            analyticsClient?.updateEventLogging(eventLogging)
        }
    }

    /**
     * Routes the percentage the same way as updateEventLogging. The value is passed through
     * without any range check here.
     */
    override fun updateEventLoggingPercentage(
        eventLoggingPercentage: Float, isBenchmarking: Boolean
    ) {
        if (isBenchmarking) {
            benchmarking.updateEventLoggingPercentage(eventLoggingPercentage)
        } else {
            analyticsClient?.updateEventLoggingPercentage(eventLoggingPercentage)
        }
    }

    /**
     * Takes effect from the next retrieveRules call and the next apply call, which read the
     * configuration rules, versions and useLocalRules from this object.
     */
    override fun updateRulesConfiguration(rulesConfiguration: RulesConfiguration) {
        this.rulesConfiguration = rulesConfiguration
    }

    /**
     * The id goes to both the analytics client, when present, and benchmarking, unlike the logging
     * updates, which go to only one of them.
     */
    override fun updateApplicationId(applicationId: String) {
        analyticsClient?.updateApplicationId(applicationId)
        benchmarking.updateApplicationId(applicationId)
    }

    /**
     * Like updateApplicationId, this forwards the session id to both reporting targets, skipping
     * the analytics client when it is null.
     */
    override fun updateSessionId(sessionId: String) {
        analyticsClient?.updateSessionId(sessionId)
        benchmarking.updateSessionId(sessionId)
    }

    companion object {
        private const val ERROR_INSTANCE_NOT_INITIALIZED = "Initialize RulesManager first."
        /**
         * Tracker set in the configuration of the AnalyticsClient built by setupAnalyticsClient.
         */
        private val tracker = Tracker.DATADOG


        /**
         * Destroys the RulesManager singleton instance to clear memory and reset the state.
         *
         * Sets the volatile internal `INSTANCE` reference to null, allowing garbage collection
         * and ensuring a fresh initialization is required.
         */
        @JvmStatic
        fun destroy() {
            // Only this reference is cleared. The Benchmarking and AnalyticsClient instances made
            // by initialize are not touched here, and code still holding the old RulesManager
            // keeps using it.
            INSTANCE = null
        }

        /**
         * Retrieves the initialized singleton instance of [RulesManager].
         *
         * @throws IllegalStateException If the manager hasn't been initialized via `initialize` yet.
         * @return The active [RulesManager] instance.
         */
        @JvmStatic
        fun getInstance(): RulesManager = INSTANCE ?: throw IllegalStateException(
            ERROR_INSTANCE_NOT_INITIALIZED
        )

        /**
         * Retrieves an existing instance or creates a new one if it doesn't exist.
         *
         * This function ensures that only one instance of [RulesManager] is created, even when
         * called from different threads, by using double-checked locking.
         *
         * @param context The application context, used to access resources and services.
         * @param rulesConfiguration Configuration for rule engine behavior (defaults to [RulesConfiguration]).
         * @param rulesGetter Interface for downloading rules (defaults to [RulesDownloadManager]).
         * @param eventTrackingConfiguration Configuration for event tracking and benchmarking.
         *
         * @return An instance of [RulesManager].
         */
        @JvmStatic
        fun initialize(
            context: Context,
            rulesConfiguration: RulesConfiguration = RulesConfiguration(),
            rulesGetter: RulesDownloadInterface = RulesDownloadManager(),
            eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(
                true, 0.01f
            )
        ): RulesManager {
            // Once an instance exists, later calls return it and ignore all their arguments,
            // including a different configuration or rulesGetter. Use updateRulesConfiguration to
            // change the configuration afterward.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    // The base URL is read from the string resource and set only on the call that
                    // actually creates the instance, before benchmarking and analytics are built.
                    UrlConstants.configBaseUrl = context.getString(R.string.config_base_url)
                    // Benchmarking and the analytics client are both built from the same event
                    // tracking configuration, so their logging flags and ids start out equal.
                    val benchmarkerInstance =
                        Benchmarking.initialize(context, eventTrackingConfiguration)

                    val analyticsClientInstance = setupAnalyticsClient(
                        context, eventTrackingConfiguration
                    )

                    // INSTANCE is assigned inside the lock only after construction has finished.
                    // Because it is volatile, a thread taking the unlocked first check sees the
                    // finished object.
                    RulesManager(
                        context,
                        rulesConfiguration,
                        rulesGetter,
                        analyticsClientInstance,
                        benchmarkerInstance
                    ).also { INSTANCE = it }
                }
            }
        }

        /**
         * Helper function to initialize and return an [AnalyticsClient].
         */
        private fun setupAnalyticsClient(
            context: Context, eventTrackingConfiguration: EventTrackingConfiguration
        ): AnalyticsClient {
            // Build.MODEL is read with a safe call. A null model, or one that does not start with
            // AFT in any letter case, gives ANDROID. For example, model aftmm gives FIREOS.
            val platform =
                if (Build.MODEL?.startsWith("AFT", ignoreCase = true) == true) Platform.FIREOS
                else Platform.ANDROID
            val environment =
                if ("prod" == Environment.DEVELOPMENT.toString()) Environment.DEVELOPMENT
                else Environment.PRODUCTION

            // The event logging flag and percentage, the application id and the session id are
            // taken from the tracking configuration passed to initialize. Later changes go through
            // the manager's update methods.
            val config = AnalyticsConfiguration(
                apiKey = "<DATADOG_CLIENT_TOKEN>",
                url = "https://http-intake.logs.datadoghq.com/api/v2/logs",
                sdkName = "velsavio-rulesengine-android",
                sdkVersion = "1.24.0",
                sdkCommonVersion = "1.32.0-release",
                applicationId = eventTrackingConfiguration.applicationId,
                sessionId = eventTrackingConfiguration.sessionId,
                platform = platform,
                environment = environment,
                eventLogging = eventTrackingConfiguration.eventLogging,
                eventLoggingPercentage = eventTrackingConfiguration.eventLoggingPercentage,
                tracker = tracker
            )

            return AnalyticsClient.initialize(context, config)
        }

        /**
         * Holds the context given to the first initialize call for as long as the instance lives.
         * That context stays reachable until destroy clears this reference and nothing else holds
         * the manager.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: RulesManager? = null
    }
}
