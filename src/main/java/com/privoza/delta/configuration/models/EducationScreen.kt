package com.privoza.delta.configuration.models

import jk0.c_2

class EducationScreen(
    @c_2(NAME_LEARN_MORE_BUTTON)
    val learnMoreButton: LearnMoreButton?
)

/**
 * Top-level constant so the annotation argument is compile-time constant.
 */
const val NAME_LEARN_MORE_BUTTON = "learnMoreButton"
