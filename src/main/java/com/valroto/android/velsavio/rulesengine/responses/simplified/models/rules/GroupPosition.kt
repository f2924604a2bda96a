/*
 * Holds a nullable open and close position pair that Gson fills from matching JSON keys, and
 * prints both in a custom string.
 */
package com.valroto.android.velsavio.rulesengine.responses.simplified.models.rules

import com.google.gson.annotations.SerializedName

data class GroupPosition(
    /**
     * The openPosition of the groupRule
     */
    @SerializedName("openPosition")
    var openPosition: Int? = null,
    /**
     * The closePosition of the groupRule
     */
    @SerializedName("closePosition")
    var closePosition: Int? = null
) {
    /**
     * Replaces the data class default; each value sits between quote-space pairs, so 3 and null
     * give "GroupPosition {openPosition=' 3 ',closePosition=' null ',}".
     */
    override fun toString(): String {
        return "GroupPosition {openPosition=' $openPosition ',closePosition=' $closePosition ',}"
    }
}
