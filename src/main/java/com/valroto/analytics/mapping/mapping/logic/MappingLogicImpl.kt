/*
 * Applies the attribute-mapping rules as extension functions that never mutate their inputs; a
 * value is left as it is unless a rule exists for its key.
 */
package com.valroto.analytics.mapping.mapping.logic

class MappingLogicImpl(
) : MappingLogic {

    override fun Map<String, Any?>.addDefaultAttributes(
        default: List<List<Any?>>,
    ): Map<String, Any?> {
        // The right-hand map wins on equal keys, so existing attributes beat defaults: [["a",1]]
        // on {a=2} stays {a=2}; a default with fewer than two elements throws.
        return default.associate { (it.first() as String) to it[1] } + this
    }

    // Replaces every {{name}} placeholder with the raw attribute, falling back to the mapped one
    override fun Map<String, Any?>.performEmbeddedRegex(
        value: String,
        rawAttributes: Map<String, Any?>,
    ): String {
        // Names with characters outside \w, like {{a-b}}, stay literal; a name absent or null in
        // both maps becomes an empty string.
        val matchResult = "[{]{2}[\\w]+[}]{2}".toRegex().replace(value) { matchResult ->
            val attributeName = matchResult.value.replace("{{", "").replace("}}", "")
            (rawAttributes[attributeName] ?: this[attributeName])?.toString() ?: ""
        }
        return matchResult
    }

    override fun Map<String, Any?>.performEmbeddedRegex(
        rawAttributes: Map<String, Any?>,
    ): Map<String, Any?> = mapValues { entry ->
        val value = entry.value
        if (value is String) {
            performEmbeddedRegex(value, rawAttributes)
        } else value
    }

    override fun Any?.performValueBasedMapping(
        key: String,
        mapping: Map<String, Map<String, Any?>>,
    ): Any? {
        if (mapping.containsKey(key)) {
            val valueMapping = mapping[key] ?: return this
            // A "*" entry overrides every value, then an exact match, then "*else*"; a null target
            // falls through to the next option, and the Int 1 does not match key "1".
            return valueMapping["*"] ?: valueMapping[this] ?: valueMapping["*else*"] ?: this
        } else {
            return this
        }
    }

    override fun Any?.performBooleanConditionMap(
        key: String,
        mapping: Map<String, List<Any>>,
    ): Any? {
        if (this !is Boolean) return this
        val condition = mapping[key] ?: return this
        // Index 0 is the result for true and index 1 for false, so both must be present.
        if (condition.size < 2) return this
        return when (this) {
            true -> condition[0]
            false -> condition[1]
        }
    }

    override fun Map.Entry<String, Any?>.isEntryAllowed(
        isEmptyValuesAllowed: Boolean,
        supportedAttributes: Map<String, String>
    ): Boolean {
        // With empty values disallowed, only an empty String is dropped; null and " " still pass.
        if (supportedAttributes.containsKey(key).not()) return false;
        if (isEmptyValuesAllowed) return true
        val entryValue = value
        return !(entryValue is String && entryValue.isEmpty())
    }
}
