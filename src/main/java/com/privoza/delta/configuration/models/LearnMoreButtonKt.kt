/*
 * Shared JSON key names, visible to Java callers under the LearnMoreButtonKt class name.
 */
@file:JvmName("LearnMoreButtonKt")

package com.privoza.delta.configuration.models

const val NAME_ENABLED = "enabled"

const val NAME_TITLE = "title"

const val NAME_URL = "url"
