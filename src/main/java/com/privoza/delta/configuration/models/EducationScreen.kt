/*
 * Education screen settings with an optional learn-more button, read from the JSON key in
 * NAME_LEARN_MORE_BUTTON.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

class EducationScreen(
    @SerializedName(NAME_LEARN_MORE_BUTTON)
    val learnMoreButton: LearnMoreButton?
)

const val NAME_LEARN_MORE_BUTTON = "learnMoreButton"
