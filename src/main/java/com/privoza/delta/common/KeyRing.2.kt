package com.privoza.delta.common

/**
 * Suffixes and a mid-string marker for the environment names; the ".dev." form carries both dots
 * so it only matches inside a longer name.
 */
private const val PRE_SUFFIX_DEV_ENVIRONMENT = ".dev."
private const val SUFFIX_ADOBE_ENVIRONMENT = ".adobe"
private const val SUFFIX_DEVELOPER_ENVIRONMENT = ".developer"
private const val SUFFIX_DEV_ENVIRONMENT = ".dev"
private const val SUFFIX_QA_ENVIRONMENT = ".qa"
private const val SUFFIX_STAGE_ENVIRONMENT = ".stage"
private const val SUFFIX_UAT_ENVIRONMENT = ".uat"
