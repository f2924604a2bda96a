package com.valroto.android.velsavio.rulesengine.utils

const val EMPTY_STRING = ""

/**
 * Character class pattern for tabs and line breaks.
 */
const val PATTERNS_SPACES_AND_TABS = "[\t\n]"
