package com.valroto.android.velsavio.rulesengine.evaluator

import com.valroto.android.velsavio.rulesengine.responses.simplified.models.common.Cta
import com.google.gson.JsonObject

/**
 * Sealed class representing various types of rule evaluation results.
 */
internal sealed class Evaluator {

    /**
     * Data class representing the result of a rule evaluation that produces a group.
     *
     * @property isGroup Boolean indicating whether the result is a group.
     */
    internal data class GroupResult(val isGroup: Boolean) : Evaluator()

    /**
     * Data class representing the result of a rule evaluation that produces a JSON object.
     *
     * @property jsonObject The resulting JSON object from the rule evaluation.
     */
    internal data class ObjectResult(val jsonObject: JsonObject) : Evaluator()

    /**
     * Data class representing the result of a rule evaluation that produces a list of Call-to-Action (CTA) objects.
     *
     * @property ctas List of CTA objects resulting from the rule evaluation.
     */
    internal data class CtaResult(val ctas: List<Cta>) : Evaluator()
}
