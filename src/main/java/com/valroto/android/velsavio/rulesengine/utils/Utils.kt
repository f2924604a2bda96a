package com.valroto.android.velsavio.rulesengine.utils

import com.valroto.android.velsavio.common.logger.Logger
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConditionStartType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.ConnectorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.OperatorType
import com.valroto.android.velsavio.rulesengine.evaluator.enums.connectorOperatorSetOf
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.PatternDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.GroupDetails
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules.GroupPosition
import com.valroto.android.velsavio.rulesengine.states.InterpretState
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.EnumSet
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Stack
import java.util.TimeZone
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

internal object Utils {

    /**
     * Check to see if rule contains patternValue, ignoring case
     * @param rule Rule to be checked for presence of patternValue
     * @param patternValue value to look for
     * @return True if rule is not blank and contains patternValue
     */
    fun checkIfContains(rule: String?, patternValue: String): Boolean {
        // A null or whitespace-only rule is never a match, even when patternValue is empty.
        return if (rule?.trim().isNullOrEmpty()) {
            false
        } else {
            rule?.lowercase(Locale.ROOT)?.contains(patternValue.lowercase(Locale.ROOT)) ?: false
        }
    }

    /**
     * Check to see if matched value is a valid option contained in enumType set
     *
     * @param matchedValue value to check
     * @param set enum set of type Enum<E>
     * @return True if matched value is contained in enum values, False otherwise
     */
    fun <E : Enum<E>> checkIfMatchedValueIsContainedInSet(
        matchedValue: String,
        set: EnumSet<E>,
    ): Boolean {
        for (item: Enum<E> in set) {
            if (item.toString() == matchedValue) {
                return true
            }
        }
        return false
    }

    /**
     *  Calculates the total number of variable containers in the rule expression
     *
     *  Example:
     *  rule = "{picture.rating}"
     *    |
     *  returns 1
     *
     *  Example:
     *  rule = "if {picture.rating<3.4} AND {book.recommended:true}:"
     *   |
     *  returns 2
     *
     */
    fun countNumberOfVariables(rule: String): Int {
        // A nested variable ends with several adjacent closing braces, such as "}}". Each run of
        // adjacent '}' is counted as one variable, so "{a.{b}}" counts 1 and not 2.
        if (ruleContainsNestedVariables(rule)) {
            val rightBraceIndices: LinkedList<Int> = rule.indicesOf('}')
            val consecutiveIntegers: List<List<Int>> =
                getConsecutiveNumbers(rightBraceIndices)
            return consecutiveIntegers.size
        }
        // Counts every '{' and '}' and halves the total. Example: "{a} AND {b}" has 4 braces,
        // giving 2. An odd total is rounded down.
        val curlyBracketCount = rule.length - rule.replace("[{}]".toRegex(), "").length
        return curlyBracketCount / 2
    }

    internal fun findMatchingCloseParenthesis(rule: String, index: Int): Int {
        // The result is -1 when index is not at '(' or the parenthesis is never closed. index must
        // lie within the string, otherwise indexing throws.
        if (rule[index] != '(') {
            return -1
        }
        val stack = Stack<Char>()
        for (i in index until rule.length) {
            if (rule[i] == '(') {
                stack.push(rule[i])
            } else if (rule[i] == ')') {
                // An unmatched ')' cannot occur before the first push, because index holds '('.
                // The stack therefore always has an element when this pops.
                stack.pop()
                if (stack.empty()) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Checks to see if value is wrapped in curly braces e.g. {email} true || email false
     */
    fun isStringContainedBetweenCurlyBraces(value: String): Boolean =
        (value.first().equals('{', true) && value.last().equals('}', true))

    /**
     * Checks if the list holds exactly one element
     */
    fun List<*>.hasOneElement(): Boolean = size == 1

    /**
     * Follows the supplied key path through nested objects ignoring case and returns the element found
     *
     * returns null if none is found
     *
     * Note: Uses a recursive approach
     */
    fun JsonObject.getValueIgnoringCase(keys: List<String>): JsonElement? {
        val key = keys.first()
        for (entry in this.keySet()) {
            if (entry.equals(key, ignoreCase = true)) {
                // Every key except the last must lead to a JSON object, otherwise asJsonObject
                // throws. An empty key list throws on first().
                return if (keys.hasOneElement()) this.get(
                    entry,
                ) else this.get(entry).asJsonObject.getValueIgnoringCase(
                    keys.subList(
                        1,
                        keys.size,
                    ),
                )
            }
        }
        return null
    }

    /**
     * Holds the result of an embedded-object search and is shared by every search in this object.
     * It is reset at the start of each search, so a search that finds nothing returns null.
     * Concurrent searches can also overwrite each other's result.
     */
    private var embeddedObject: JsonObject? = null

    /**
     * Finds and returns the object that has the embedded key, value pair
     *
     * returns null if none is found
     *
     * Note: Uses a recursive approach
     */
    fun getEmbeddedObject(targetKey: String, source: JsonObject): JsonObject? {
        embeddedObject = null
        return searchForEmbeddedValueUsingTargetKey(targetKey = targetKey, source = source)
    }

    /**
     * Helps traverse through the jsonObject with ease to fetch the embedded object we need
     *
     * @param targetKey key to look for
     *
     * @param source source object to search through
     * */
    private fun searchForEmbeddedValueUsingTargetKey(
        targetKey: String,
        source: JsonObject,
    ): JsonObject? {
        try {
            for (entry in source.entrySet()) {
                val key = entry.key
                val value = entry.value
                if (targetKey.equals(key, ignoreCase = true)) {
                    embeddedObject = constructObject(key, source[key])
                    break
                } else {
                    val deeperResult =
                        traverseHorizontally(targetKey = targetKey, source = value)
                    if (deeperResult != null) {
                        embeddedObject = deeperResult
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.e("RulesEngine", e.message, e)
        }
        // This returns the shared field, not a local result. A miss, or an exception caught above,
        // therefore yields the match stored during this search or null.
        return embeddedObject
    }

    /**
     * Helps move through the value of a jsonElement to ensure we're only searching into Objects
     *
     * @param targetKey key to look for
     *
     * @param source source element to search through
     * */
    private fun traverseHorizontally(
        targetKey: String,
        source: JsonElement,
    ): JsonObject? {
        // The element is serialised and parsed again only to test its kind. Primitives and nulls
        // fall through both branches, and the shared field is returned unchanged.
        if (JsonParser.parseString(source.toString()).isJsonArray) {
            val rightSideAsArray: JsonArray = Gson().fromJson(
                source,
                JsonArray::class.java,
            )
            for (counter in 0 until rightSideAsArray.size()) {
                if (JsonParser.parseString(rightSideAsArray[counter].toString()).isJsonObject) {
                    val rightSideAsObject: JsonObject =
                        rightSideAsArray[counter].asJsonObject
                    val deeperResult = traverseJsonObject(
                        targetKey = targetKey,
                        source = rightSideAsObject,
                    )
                    if (deeperResult != null) {
                        embeddedObject = deeperResult
                        break
                    }
                }
            }
        } else if (JsonParser.parseString(source.toString()).isJsonObject) {
            val rightSideAsObject: JsonObject =
                Gson().fromJson(source, JsonObject::class.java)
            val deeperResult = traverseJsonObject(
                targetKey = targetKey,
                source = rightSideAsObject,
            )
            if (deeperResult != null) {
                embeddedObject = deeperResult
            }
        }
        // A primitive leaf reached here returns the shared field. When that field is already
        // non-null, callers take the leaf as a hit and stop looking.
        return embeddedObject
    }

    /**
     * Fetches the object the target is contained in
     *
     * @param targetKey key to look for
     *
     * @param source source object to search through
     * */
    private fun traverseJsonObject(targetKey: String, source: JsonObject): JsonObject? {
        for (entry in source.entrySet()) {
            val key = entry.key
            val value = entry.value
            if (targetKey.equals(key, ignoreCase = true)) {
                embeddedObject = constructObject(key, source[key])
                break
            } else {
                val deeperResult = traverseHorizontally(targetKey = targetKey, source = value)
                if (deeperResult != null) {
                    embeddedObject = deeperResult
                    break
                }
            }
        }
        return embeddedObject
    }

    /**
     * Creates a new json object that holds the key, value pair supplied
     */
    private fun constructObject(
        key: String,
        source: JsonElement,
    ): JsonObject {
        val temp = JsonObject()
        temp.add(key, source)
        return temp
    }

    /**
     * Adds the element under the key, or when the key is already present
     * merges the entries of the element into the existing object
     */
    fun JsonObject.addOrAppend(key: String, element: JsonElement) {
        if (this.has(key)) {
            // Primitives and nulls never overwrite an existing key. Objects are merged key by key,
            // recursively. A non-object existing value makes asJsonObject throw.
            if (!element.isJsonNull && !element.isJsonPrimitive) {
                val jsonElement = this.get(key)
                element
                    .asJsonObject
                    .entrySet()
                    .forEach { entry ->
                        jsonElement.asJsonObject.addOrAppend(entry.key, entry.value)
                    }
            }
        } else {
            this.add(key, element)
        }
    }

    /**
     * Find if an object has the key specified ignoring case
     */
    fun JsonObject.hasAttributeIgnoringCase(key: String): Boolean {
        for (attribute in this.keySet()) {
            if (attribute.equals(key, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * Looks for the index positions of a supplied character in the string supplied
     */
    private fun CharSequence.indicesOf(
        occurrence: Char,
    ): LinkedList<Int> {
        return Regex(
            Pattern.quote(occurrence.toString()),
        ).findAll(this)
            .map { match -> if (occurrence == '}') match.range.last + 1 else match.range.last }
            .toCollection(LinkedList())
    }

    /**
     * checks if rule contains nested variables
     */
    fun ruleContainsNestedVariables(rule: String): Boolean {
        try {
            // Letters, digits, ':', '.', ',', brackets and spaces are stripped first. Only "{{}}"
            // then remains when a variable wraps another, e.g. "{a.{b}:x}" reduces to "{{}}".
            // Operators and other symbols are not stripped, so they can break the match.
            val containerPattern = Regex("(\\{\\{\\}\\})")
            return containerPattern.containsMatchIn(
                rule.replace("[A-Za-z0-9:.,\\[\\] ]".toRegex(), ""),
            )
        } catch (patternSyntaxException: PatternSyntaxException) {
            patternSyntaxException.printStackTrace()
            return false
        }
    }

    /**
     * Splits an ascending index list into runs of consecutive values. Example: [3,4,9,10,11] gives
     * [[3,4],[9,10,11]]. An empty input gives an empty list.
     */
    private fun getConsecutiveNumbers(srcList: List<Int>): List<List<Int>> {
        val res = mutableListOf<MutableList<Int>>()
        for (num in srcList) {
            if (res.isNotEmpty() && res.last().last() == num - 1) {
                res.last().add(num)
            } else {
                res.add(mutableListOf(num))
            }
        }
        return res
    }

    /**
     * Returns the part of a nested variable rule before the first colon,
     * with brackets, parentheses and curly braces removed
     */
    fun getValueReceived(partialRule: String): String? {
        var valueReceived: String? = null
        if (ruleContainsNestedVariables(partialRule)) {
            if (partialRule.contains(":")) {
                valueReceived =
                    partialRule.split(":")[0].replace("[\\[\\](){}]".toRegex(), "").trim()
            }
        }
        return valueReceived
    }

    /**
     *  Gets embedded variable in nested variable
     */
    fun getEmbeddedVariable(partialRule: String): String? {
        var embeddedVariable: String? = null
        if (ruleContainsNestedVariables(partialRule) && partialRule.contains(":")) {
            val prefixes: LinkedList<Int> = partialRule.indicesOf('{')
            val suffixes: LinkedList<Int> = partialRule.indicesOf('}')
            // The range runs from the last '{' up to one past the first '}'. The innermost braced
            // variable is kept together with its braces.
            embeddedVariable = partialRule.substring(prefixes.last, suffixes.first)
        }
        return embeddedVariable
    }

    /**
     * Returns a partial rule with uppercase removed to allow consistency
     *
     * @param rule : String  representing full rule to trim
     * @param prevRuleEndPosition : Int  representing starting position to  trim from
     */
    fun getPartialRule(rule: String, prevRuleEndPosition: Int?): String {
        // A null start means 0. A start at or past the end gives an empty string instead of
        // throwing.
        return if ((prevRuleEndPosition ?: 0) < rule.length) {
            rule.substring(prevRuleEndPosition ?: 0).lowercase(Locale.ROOT)
        } else {
            ""
        }
    }

    /**
     * check if there is a valid grouping in rule
     *
     * Example : (({book.recommended}:true )AND({picture.rating}>3.4)) OR()
     *                      |
     *                  returns true
     *
     * Example : ({book.recommended}:true){)AND({picture.rating}>3.4)) OR()
     *                      |
     *                  returns false
     *
     * @param rule String representing rule to search
     *
     * @return true if grouping is valid, false otherwise
     */
    fun isValidGrouping(rule: String): Boolean {
        val pairs: HashMap<Char, Char> =
            hashMapOf(Pair(')', '('), Pair('}', '{'))
        val stack = Stack<Char>()

        for (c in rule.toCharArray()) {
            if (pairs.containsKey(c)) {
                // A closing ')' or '}' must match the most recent opener of the same kind. Square
                // brackets and all other characters are ignored.
                if (stack.isEmpty() || stack.pop() != pairs[c]) {
                    return false
                }
            } else if (pairs.values.contains(c)) {
                stack.push(c)
            }
        }
        return stack.isEmpty()
    }

    /**
     *
     * Returns the list of nested condition groupings found in a rule. Checks to see valid grouping in a rule
     *
     * @param rule String representing rule to search
     *
     * @return  list of [GroupPosition] containing index positions where opening parentheses and close parentheses occur.
     *
     */
    fun getGroupPositions(rule: String): MutableList<GroupPosition> {
        val openParenthesesRegex: Regex = Regex(pattern = "\\(")
        val closeParenthesesRegex: Regex = Regex(pattern = "\\)")
        val groupPositions: MutableList<GroupPosition> = mutableListOf()

        val openParenthesesPositions: List<Int> = openParenthesesRegex.findAll(rule).map { it.range.first }.toList()
        val matchingCloseParenthesesPositions: List<Int> = closeParenthesesRegex.findAll(rule).map { it.range.first }.toList()

        for (openParenthesesPosition in openParenthesesPositions) {
            val matchingCloseParenthesesPosition: Int = findMatchingCloseParenthesis(rule, openParenthesesPosition)
            // findMatchingCloseParenthesis returns -1 when no closing parenthesis exists, and that
            // group is skipped. The contains check always holds for any real match.
            if (openParenthesesPosition < matchingCloseParenthesesPosition && matchingCloseParenthesesPositions.contains(matchingCloseParenthesesPosition)) {
                groupPositions.add(
                    GroupPosition(
                        openPosition = openParenthesesPosition,
                        closePosition = matchingCloseParenthesesPosition,
                    ),
                )
            }
        }
        return groupPositions
    }

    /**
     * Returns the patterns of a rule where the patterns lying inside a group are collected
     * into the [GroupDetails] of the pattern that starts the group.
     *
     * @param groupPositions List of index positions of where opening parentheses and closing parentheses occur
     *
     * @param patterns List of pattern containing detailed information about each PatternOption found in a rule
     *
     * @param positionOffset Pattern indices positions offset when calculating [PatternDetails] per rule
     */
    fun getPatternsWithGrouping(
        groupPositions: List<GroupPosition>,
        patterns: List<PatternDetails>,
        positionOffset: Int = 0,
    ): List<PatternDetails> {
        val groupPatterns: MutableList<PatternDetails> = mutableListOf()
        var groupStartIndex = -1
        var newGroupCount = 0

        // The outer loop runs once per group position. Patterns outside every group are appended
        // once per group.
        for (groupIndex in 0 until groupPositions.size) {
            val groupedPatterns: ArrayList<PatternDetails> = arrayListOf()
            var onGrouping = false

            for (patternIndex in 0 until patterns.size) {
                val adjustedGroupPositionOpen: Int =
                    (groupPositions[groupIndex].openPosition ?: 0) - positionOffset
                val adjustedGroupPositionClose: Int =
                    (groupPositions[groupIndex].closePosition ?: 0) - positionOffset
                val curPattern = patterns[patternIndex]

                // A pattern belongs to the group when its span touches the group's bounds or
                // starts inside them. EndState is never grouped.
                if ((adjustedGroupPositionClose >= curPattern.endPosition ||
                        adjustedGroupPositionClose in curPattern.startPosition..curPattern.endPosition) &&
                    (adjustedGroupPositionOpen in curPattern.startPosition..curPattern.endPosition ||
                        curPattern.startPosition in adjustedGroupPositionOpen..adjustedGroupPositionClose) &&
                    curPattern.pattern != InterpretState.EndState
                ) {
                    if (!onGrouping) {
                        newGroupCount++
                        if (groupStartIndex < 0) {
                            groupStartIndex = patternIndex
                        }
                        onGrouping = true
                    }
                    groupedPatterns.add(curPattern)
                } else if (groupedPatterns.isNotEmpty()) {
                    var groupDetails = GroupDetails()
                    val groupedDetails = groupedPatterns.toMutableList()
                    try {
                        groupDetails = GroupDetails(
                            newGroupCount,
                            patterns[groupStartIndex].partialRule,
                            groupedDetails,
                        )
                    } catch (exception: ArrayIndexOutOfBoundsException) {
                        exception.printStackTrace()
                    }

                    // The pattern that opens the group stands in for the whole group, together
                    // with the first pattern after it. Patterns of a run still open when the loop
                    // ends are not added.
                    val groupStartPattern = patterns[groupStartIndex]
                    groupStartPattern.groupDetails = groupDetails
                    groupPatterns.add(groupStartPattern)
                    groupPatterns.add(curPattern)

                    groupedPatterns.clear()
                    groupStartIndex = -1
                } else {
                    groupPatterns.add(curPattern)
                }
            }
        }
        return groupPatterns
    }

    /**
     * Prepares a group to be iterated through by ensuring it has start and end literal constants
     * to allow the evaluation properly understand and establish desired evaluation flow
     */
    fun prepareGroupDetailsForEvaluation(group: List<PatternDetails>): List<PatternDetails> {
        val adjustedGroupFormat = group.toMutableList()
        // The group is wrapped as IF ... EndState so that it can be evaluated like a top-level
        // rule. The input list itself is not changed.
        adjustedGroupFormat.add(0, PatternDetails(pattern = InterpretState.ConditionStartState(ConditionStartType.IF)))
        adjustedGroupFormat.add(PatternDetails(pattern = InterpretState.EndState))
        return adjustedGroupFormat
    }

    /**
     * Calculates the starting index position of the string supplied
     */
    fun calculateTempStartPos(partialRule: String, patternOption: String): Int {
        return partialRule.lowercase(Locale.ROOT).trim().indexOf(patternOption)
    }

    /**
     * Calculates the last index position of the string supplied
     */
    fun calculateTempEndPos(rule: String, tempStartPos: Int, patternOptionLength: Int, previousEndPos: Int = 0): Int {
        // When a previous match exists and one more character still fits, the end moves one
        // further to include the following separator. Example: with start 4, length 3 and
        // previousEndPos 2, totalPosition is 6, so the end is 8 when rule.length is at least 6 and
        // 7 otherwise.
        val totalPosition: Int = (patternOptionLength + 1) + previousEndPos

        return if (totalPosition <= rule.length && previousEndPos > 0) {
            tempStartPos + (patternOptionLength + 1)
        } else {
            tempStartPos + patternOptionLength
        }
    }

    /**
     * Calculates the dynamic substring rule line to analyze next
     */
    fun getDynamicPartialRule(partialRule: String, patternValue: String, tempEndPosition: Int = 0): String {
        val offset = tempEndPosition + 1
        val endPosition: Int = offset + patternValue.length

        // The window holds patternValue.length + 1 characters from tempEndPosition and is clamped
        // to the rule's end. tempEndPosition beyond the length throws.
        return if (endPosition > -1 && endPosition < partialRule.length) {
            partialRule.substring(startIndex = tempEndPosition, endIndex = endPosition).lowercase(Locale.ROOT)
        } else {
            partialRule.substring(startIndex = tempEndPosition, endIndex = partialRule.length)
                .lowercase(Locale.ROOT)
        }
    }

    /**
     * Returns the first word in a string without surrounding white spaces,
     * or the string unchanged if it holds no inner space
     */
    fun getFirstWord(partialRule: String): String {
        // This is the index where the trimmed text begins, i.e. after any leading whitespace. The
        // space index is found in the trimmed text and must be shifted back by this amount.
        val firstWordStartIndex = partialRule.indexOf(partialRule.trim())
        val whiteSpaceIndex = partialRule.trim().indexOf(' ')
        return if (whiteSpaceIndex > -1) {
            partialRule.substring(firstWordStartIndex, whiteSpaceIndex + firstWordStartIndex).trim { it <= ' ' }
        } else {
            partialRule
        }
    }

    /**
     * Parse date from a given string
     *
     * @param date String date to parse
     *
     * @return format date based on allowed formats
     *
     * @return null if date is null or a parsing error is encountered
     */
    fun parseStringToDate(date: String?): Date? {
        if (date == null) {
            return null
        }
        return try {
            // Only an ISO-8601 UTC timestamp with milliseconds and a literal 'Z' parses, e.g.
            // "2020-01-02T03:04:05.678Z". A new formatter is made per call because
            // SimpleDateFormat is not thread-safe.
            val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            formatter.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * Returns matched pattern as [ConnectorType]
     *
     * @param matchedValue String value to fetch [ConnectorType] for
     * @return first matched [ConnectorType]
     *
     */
    fun getMatchedValueConnectorType(matchedValue: String): ConnectorType {
        // This throws IndexOutOfBounds when nothing matches, and a cast exception when the match
        // is not a ConnectorType.
        return connectorOperatorSetOf.filter {
            it.toString() == matchedValue
        }[0] as ConnectorType
    }

    /**
     * Returns matched pattern as [OperatorType]
     *
     * @param matchedValue String value to fetch [OperatorType] for
     *
     * @return first matched [OperatorType]
     */
    fun <E : Enum<E>> getMatchedValueOperatorType(matchedValue: String, set: EnumSet<E>): OperatorType {
        // The set must contain the match and it must be an OperatorType. Otherwise indexing or the
        // cast throws.
        return set.filter {
            it.toString() == matchedValue
        }[0] as OperatorType
    }
}
