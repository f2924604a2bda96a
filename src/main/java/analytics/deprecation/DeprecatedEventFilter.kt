/*
 * Filters outgoing analytics against deprecation rules read from remote config. enable switches
 * the filter on and loads the config once, putting each top-level key either into a set of event
 * names to drop entirely or into a rule listing parameters to strip from that event.
 * removeDeprecatedEvents and removeDeprecatedParams do nothing until enable has run. Every public
 * call goes through runWithCrashLogic, which skips the call while the crash reporter has this
 * object disabled and reports anything thrown.
 */
package analytics.deprecation

import analytics5.Event
import app.crash.CrashReporter
import org.json.JSONObject
import platform.EventParamParser
import platform.RemoteConfigManager
import sdk.Analytics2

internal object DeprecatedEventFilter {

    /**
     * Stays false until enable runs, and both filter methods return early while it is false,
     * leaving their input untouched.
     */
    private var enabled = false

    private val rules = mutableListOf<DeprecatedEventRule>()

    private val deprecatedEventNames = hashSetOf<String>()

    @JvmStatic
    fun enable() = runWithCrashLogic(DeprecatedEventFilter::class.java) {
        enabled = true
        // Rules are read only here, so a later config change is picked up only by calling enable
        // again.
        loadRules()
    }

    @Synchronized
    private fun loadRules() = runWithCrashLogic(this) {
        try {
            val applicationId = Analytics2.getApplicationId()
            // With no config the method returns without touching the existing rules or names.
            val config = RemoteConfigManager.getConfig(applicationId, false) ?: return@runWithCrashLogic
            val json = config.json

            if (!json.isNullOrEmpty()) {
                val jsonObject = JSONObject(json)
                rules.clear()
                jsonObject.keys().forEach { key ->
                    val eventNode = jsonObject.getJSONObject(key) ?: return@forEach
                    // An entry such as {"a": {"is_deprecated_event": true}} adds "a" to the name
                    // set and creates no rule. Any other entry, including one without the flag,
                    // becomes a rule whose parameter list is parsed from deprecated_param, or
                    // stays empty when that array is absent.
                    val isDeprecatedEvent = eventNode.optBoolean("is_deprecated_event")
                    if (isDeprecatedEvent) {
                        deprecatedEventNames.add(key)
                    } else {
                        val deprecatedParams = eventNode.optJSONArray("deprecated_param")
                        val rule = DeprecatedEventRule(key, ArrayList())
                        if (deprecatedParams != null) {
                            rule.deprecateParams = EventParamParser.parse(deprecatedParams)
                        }
                        rules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    @JvmStatic
    fun removeDeprecatedParams(
        parameters: MutableMap<String, Any>,
        eventName: String
    ) = runWithCrashLogic(DeprecatedEventFilter::class.java) {
        if (!enabled) {
            return@runWithCrashLogic
        }

        // Keys are copied to a list first so entries can be removed from the map while looping
        // over them.
        val parameterKeys = parameters.keys.toList()
        val rulesCopy = rules.toMutableList()

        rulesCopy.forEach { rule ->
            if (rule.eventName == eventName) {
                // For parameters {"x": 1, "y": 2} and a matching rule listing "y", only "x"
                // remains in the map.
                parameterKeys.forEach { paramKey ->
                    if (rule.deprecateParams.contains(paramKey)) {
                        parameters.remove(paramKey)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<Event>) = runWithCrashLogic(DeprecatedEventFilter::class.java) {
        if (!enabled) {
            return@runWithCrashLogic
        }

        // Removal goes through the iterator so the list can be changed while it is being walked.
        val iterator = events.iterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            if (deprecatedEventNames.contains(event.name)) {
                iterator.remove()
            }
        }
    }

    // Skips the call while the crash reporter has the target disabled and reports anything thrown by it.
    private inline fun runWithCrashLogic(target: Any, block: () -> Unit) {
        if (CrashReporter.isDisabled(target)) {
            return
        }
        try {
            block()
        } catch (e: Throwable) {
            CrashReporter.handleThrowable(e, target)
        }
    }

    class DeprecatedEventRule(
        val eventName: String,
        var deprecateParams: List<String>
    )

}
