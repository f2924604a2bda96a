package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.valroto.android.velsavio.rulesengine.utils.Utils
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

private const val FIRST_ELEMENT_INDEX = 0
private const val SECOND_ELEMENT_INDEX = 1

/**
 * Class responsible for handling actions on JSON objects during rule evaluation.
 * Provides functionality for building JSON objects from key paths and handling
 * various actions (like set and store) on these objects.
 */
internal class ActionHandler {

    /**
     * Recursively builds a JSON object from a list of object keys and a JSON value.
     * Handles nested structures by recursively adding elements to a sub-object.
     *
     * @param objectKeys The keys representing the path in the JSON structure.
     * @param jsonValue The value to add at the path specified by objectKeys.
     * @return A Pair containing the top-level key and the constructed JSON object or value.
     */
    private fun buildJsonObject(objectKeys: List<String>, jsonValue: JsonElement?): Pair<String, JsonElement?> {
        // Keys are wrapped innermost first, from the last key back, so the first key ends up outermost.
        // For ["a","b"] with value 5, the first pass makes {"b":5} and the second returns ("a", {"b":5}).
        return when {
            with(Utils) { objectKeys.hasOneElement() } ->
                when (jsonValue) {
                    is JsonObject -> Pair(objectKeys[FIRST_ELEMENT_INDEX], jsonValue.deepCopy())
                    else -> Pair(objectKeys[FIRST_ELEMENT_INDEX], jsonValue)
                }
            else -> buildJsonObject(
                objectKeys.subList(FIRST_ELEMENT_INDEX, objectKeys.size - SECOND_ELEMENT_INDEX),
                JsonObject().apply { add(objectKeys.last(), jsonValue) }
            )
        }
    }

    /**
     * Extracts a value and index from a string if present. The string is expected to contain
     * an index in square brackets (e.g., "key[3]").
     *
     * @param value The string from which to extract the index.
     * @return A Pair containing the modified string without the index and the extracted index (if any).
     */
    private fun getValueAndIndexIfPresent(value: String): Pair<String, Int?> {
        var valueIndexPair = Pair("", null as Int?)
        // Every bracketed number is removed, but only the last one's value is kept, so "a[1][2]"
        // yields "a" with index 2.
        val stringWithoutIndex = value.replace(Regex("""\[[0-9]+\]""")) { matchResult ->
            val index = matchResult.value.removeSurrounding("[", "]")
            // A digit run too large for Int makes toIntOrNull return null, which callers treat as
            // index 0.
            valueIndexPair = valueIndexPair.copy(second = index.toIntOrNull())
            ""
        }
        return valueIndexPair.copy(first = stringWithoutIndex)
    }

    /**
     * Retrieves a value from a JSON structure based on a sequence of keys.
     * Navigates through the JSON object (or array) by following the key path.
     *
     * @param sequenceOfValues The keys representing the path to the value in the JSON structure.
     * @param jsonElement The JSON object (or element) to navigate.
     * @return The value found at the specified path, or null if not found.
     */
    private fun getValueFromJson(sequenceOfValues: List<String>?, jsonElement: JsonElement?): JsonElement? {
        var value: JsonElement? = null

        // An empty or null path returns the element itself, ending the recursion.
        if (sequenceOfValues.isNullOrEmpty()) {
            return jsonElement
        }

        // Keys are matched ignoring case, so "Title" finds "title".
        val (firstValue, indexOfListIfPresent) = getValueAndIndexIfPresent(sequenceOfValues[0])
        if (jsonElement is JsonObject && with(Utils) { jsonElement.hasAttributeIgnoringCase(firstValue) }) {
            value = when (val objValue = with(Utils) { jsonElement.getValueIgnoringCase(listOf(firstValue)) }) {
                is JsonArray -> {
                    // An array at the last key is returned whole, and any index on that key is
                    // ignored.
                    if (sequenceOfValues.size == 1) {
                        objValue
                    } else {
                        // With keys remaining and no index given, descent goes into element 0 of
                        // the array.
                        getValueFromJson(
                            sequenceOfValues.subList(1, sequenceOfValues.size),
                            objValue.takeIf { (indexOfListIfPresent ?: 0) < it.size() }?.get(indexOfListIfPresent ?: 0)
                        )
                    }
                }
                else -> if (objValue != null) {
                    getValueFromJson(sequenceOfValues.subList(1, sequenceOfValues.size), objValue)
                } else {
                    null
                }
            }
        }

        return value
    }

    /**
     * Handles the 'return object' condition action of a rule.
     * Extracts an embedded JSON object from the original JSON based on the pattern's value receiver
     * and adds it to the reduced object under the operand's value.
     *
     * @param pattern The pattern details containing the value receiver information.
     * @param operand The operand state which includes the key under which the JSON object is added.
     * @param reducedObject The reduced JSON object to which the extracted object is added.
     * @param originalJson The original JSON object from which the embedded object is extracted.
     */
    fun handleReturnObjectConditionAction(
        pattern: PatternDetails,
        operand: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject
    ) {
        val jsonObject = Utils.getEmbeddedObject(pattern.valueReceiver.toString(), originalJson)
        // The key is trimmed, but the extracted object is added as returned, even if it is null.
        reducedObject.add(operand.value.toString().trim(), jsonObject)
    }

    /**
     * Handles the 'set' action of a rule, delegating to the store action handler.
     * Sets a value at a specific key in the JSON object.
     *
     * @param operand The operand state which includes the key where the value is to be set.
     * @param value The value state which contains the value to be set.
     * @param reducedObject The reduced JSON object to which the value is set.
     * @param originalJson The original JSON object from which values may be retrieved.
     */
    fun handleSetAction(
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject
    ) {
        handleStoreAction(operand, value, reducedObject, originalJson)
    }

    /**
     * Handles the 'store' action of a rule.
     * Stores a value in the JSON object at a specified key, potentially processing complex values.
     *
     * @param operand The operand state which includes the key where the value is to be stored.
     * @param value The value state which contains the value to be stored.
     * @param reducedObject The reduced JSON object to which the value is stored.
     * @param originalJson The original JSON object from which values may be retrieved.
     */
    fun handleStoreAction(
        operand: InterpretState.ValueState,
        value: InterpretState.ValueState,
        reducedObject: JsonObject,
        originalJson: JsonObject
    ) {

        val valueWithoutOpenCloseBraces = value.value.toString().removeSurrounding("{","}")
        val jsonEle : JsonElement? = when {
            // The checks run in this order, so "1" becomes a number, and "TRUE" or "Null" match
            // ignoring case, before any text falls through to a string primitive.
            value.value.toString().trim().toIntOrNull() != null -> JsonPrimitive(value.value.toString().trim().toInt())
            // A "null" value yields null, which skips the store at the end.
            value.value.toString().trim().equals("null", true) -> null
            value.value.toString().trim().equals("true", true) -> JsonPrimitive(true)
            value.value.toString().trim().equals("false", true) -> JsonPrimitive(false)
            else -> {
                val jsonElement = value.value.toString().trim()
                // A braced value such as "{root.a.b}" is read as a path. The first segment is
                // dropped and "a", "b" are looked up in originalJson.
                if (jsonElement.startsWith('{') && jsonElement.endsWith('}')) {
                    getValueFromJson(valueWithoutOpenCloseBraces.split(".").let { it.subList(1, it.size)
                    }, originalJson)
                } else {
                    // The untrimmed text is stored, so surrounding spaces are kept in string
                    // values.
                    JsonPrimitive(value.value.toString())
                }
            }
        }

        val (objectKey, jsonObject) = buildJsonObject(
            objectKeys = operand.value.toString().trim().split(".").toList(),
            jsonValue = jsonEle
        )

        // When the value or path lookup gives null, reducedObject stays unchanged.
        jsonObject?.let {
            with(Utils) { reducedObject.addOrAppend(objectKey.trim(), jsonObject) }
        }
    }
}
