package com.valroto.android.velsavio.rulesengine.download.interfaces

import android.content.Context
import com.valroto.android.velsavio.rulesengine.benchmarking.Benchmarking
import com.valroto.android.velsavio.rulesengine.configuration.version.Versions
import com.valroto.android.velsavio.rulesengine.download.enums.RuleType
import java.net.MalformedURLException

/**
 * Interface for downloading rules from a source.
 */
interface RulesDownloadInterface {

    /**
     * Retrieves rules from a remote source.
     *
     * @param ruleType The type of rules to be downloaded.
     * @param versions The versions object for storing rules versions.
     * @param benchmarking The benchmarking object for performance tracking.
     * @param onSuccess A callback function to be invoked on successful download, providing the downloaded rules as a string.
     * @param onFailure A callback function to be invoked on failure, providing the throwable that occurred.
     * @throws MalformedURLException If the URL for the rules file is malformed.
     */
    @Throws(MalformedURLException::class)
    fun getRemoteRules(
            ruleType: RuleType,
            versions: Versions,
            benchmarking: Benchmarking,
            onSuccess: (String) -> Unit,
            onFailure: (Throwable) -> Unit
    )

    /**
     * Loads default rules from a local resources file.
     *
     * @param context The context object.
     * @param ruleType The type of rules to be loaded.
     * @param versions The versions object for storing rules versions.
     * @param benchmarking The benchmarking object for performance tracking.
     * @return The loaded rules as a string.
     */
    fun getDefaultLocalRules(
            context: Context,
            ruleType: RuleType,
            versions: Versions,
            benchmarking: Benchmarking
    ): String
}
