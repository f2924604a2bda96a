/*
 * Lists the answers to a review prompt; toString prints the lowercase value.
 */
package com.privoza.delta.analytics.model

enum class ReviewPromptActionType(val value: String) {
    YES("yes"),
    NO("no"),
    UNKNOWN("")
    ;

    override fun toString(): String {
        return value
    }
}
