/*
 * Immutable snapshot of seconds viewed and whether the prompt was shown.
 */
package com.privoza.delta.common.appreviewprompt

data class ReviewPromptState(
    val contentViewedSeconds: Int,
    val reviewPromptHasBeenShown: Boolean
)
