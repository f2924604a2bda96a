package app.analytics8

import android.net.Uri
import android.util.ArrayMap
import app.support.TaggedLogger

/**
 * A class that parses out some data provided in a deeplink that is used for campaign purposes.
 * Parses a [Uri] with a query value of "?cmpid=" for campaign ID values and key-value tracking pairs.
 */
data class DeepLinkData(private val deeplinkUri: Uri?) {

    /**
     * Parsed once at construction; later reads see the map as it was built from the Uri.
     */
    private var campaignVariables: ArrayMap<String, String>? = parseCampaignVariables(deeplinkUri)

    /**
     * Look up the query of the supplied [query] parameter. For example, `getParameter("cmpid")` should
     * query the Uri for the "cmpid" value.
     */
    fun getParameter(query: String) = deeplinkUri?.getQueryParameter(query)

    /**
     * Returns null when the Uri is null or has no "cmpid" parameter, so callers get no map rather
     * than an empty one.
     */
    private fun parseCampaignVariables(uri: Uri?): ArrayMap<String, String>? =
        uri?.getQueryParameter("cmpid")?.let { cmpIdString ->
            cmpIdString.split("::".toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
                .let { variablesArray ->
                    ArrayMap<String, String>().apply {
                        // Each "::"-separated entry must be "key=value"; with "a=1::b=2", the map
                        // becomes {a=1, b=2}.
                        variablesArray.forEach { pair ->
                            pair.split("=".toRegex())
                                .dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                                .let { keyValues ->
                                    if (keyValues.size == 2) {
                                        // A repeated key overwrites the earlier value, so the last
                                        // occurrence wins.
                                        put(keyValues[0], keyValues[1])
                                    } else {
                                        // Entries with no "=" or more than one "=" are logged and
                                        // skipped instead of failing the whole parse; "a=" also
                                        // lands here because its trailing empty part is dropped.
                                        TaggedLogger.logInfo("There was an error parsing Universal Link Tracking Code Campaign Variables")
                                        TaggedLogger.logDebug("String %s: is not properly formatted", pair)
                                    }
                                }
                        }
                    }
                }
        }
}
