/*
 * Numbers review prompts one to three, with UNKNOWN as 0; toString prints the number.
 */
package com.privoza.delta.analytics.model

enum class ReviewPromptNumber(val value: Int) {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    UNKNOWN(0)
    ;

    override fun toString(): String {
        return value.toString()
    }
}
