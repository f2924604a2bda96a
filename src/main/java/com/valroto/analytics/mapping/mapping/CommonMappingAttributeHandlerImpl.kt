/*
 * Applies a MappingParser's per-name rules to an event or screen name and its attributes, passing
 * the actual transforms to MappingLogic extension functions. Name handling maps the name, resolves
 * embedded regex against the attributes, then may uppercase the result. Attribute handling reads
 * every rule for the name up front, then filters, renames, adds defaults, maps values and finally
 * resolves regex against the original attributes under raw_ keys.
 */
package com.valroto.analytics.mapping.mapping

import dagger.Lazy as Supplier
import com.valroto.analytics.mapping.mapping.logic.MappingLogic
import com.valroto.analytics.mapping.parser.MappingParser
import java.util.Locale
import javax.inject.Inject

/**
 * MappingLogic is wrapped in dagger.Lazy, so it is created on the first get() and that instance is
 * reused afterwards.
 */
class CommonMappingAttributeHandlerImpl @Inject constructor(
    private val mappingLogic: Supplier<MappingLogic>
) : CommonMappingAttributeHandler {
    override fun checkAndReplaceName(
        parser: MappingParser,
        name: String,
        attributes: Map<String, Any?>
    ): String {
        val mappedName = parser.getMappedName(name)
        val regexMappedName = with(mappingLogic.get()) {
            attributes.performEmbeddedRegex(mappedName, emptyMap())
        }

        // Capitalisation is decided from the original name, not the mapped one, and Locale.ROOT
        // keeps the result independent of the device locale.
        return if (parser.shouldCapitalizeName(name)) {
            regexMappedName.uppercase(Locale.ROOT)
        } else {
            regexMappedName
        }
    }

    override fun fastMap(
        parser: MappingParser,
        name: String,
        attributes: Map<String, Any?>
    ): Map<String, Any?> {
        val allowEmpty = parser.isEmptyValuesAllowed(name)
        val providedMap = parser.provideSupportedAttributes(name)
        val valueMapping = parser.provideValueMapping(name)
        val booleanValueMapping = parser.provideBooleanValueMapping(name)
        val defaultAttributes = parser.provideDefaultAttributes(name)
        val globalValueMapping = parser.provideGlobalValueMapping()

        val logic = mappingLogic.get()
        // The !! after the filter assumes every kept key exists in providedMap. Values pass
        // through global mapping first, then per-name mapping, then boolean mapping, so per-name
        // rules see already globally mapped values.
        return with(logic) { attributes
            // First filter and keep the entries that must be kept.
            .filter { entry -> entry.isEntryAllowed(allowEmpty, providedMap) }
            // Now map the entries to the new attribute name.
            .mapKeys { entry -> providedMap[entry.key]!! }
            // Add default attributes.
            .let { map -> map.addDefaultAttributes(defaultAttributes) }
            // Now start performing custom business logic mappings
            .mapValues { (key, value) ->
                value
                    .let { it.performValueBasedMapping(key, globalValueMapping) }
                    .let { it.performValueBasedMapping(key, valueMapping) }
                    .let { it.performBooleanConditionMap(key, booleanValueMapping) }
            }
            // We now add all the rest of the attributes for regex mapping.
            .let { strippedKeysMap ->
                val rawAttributes = attributes.mapKeys { "raw_${it.key}" }
                // Original attributes go in under raw_ keys so regex can refer to pre-mapping
                // values; for example, key id becomes raw_id.
                strippedKeysMap.performEmbeddedRegex(rawAttributes)
            } }
    }
}
