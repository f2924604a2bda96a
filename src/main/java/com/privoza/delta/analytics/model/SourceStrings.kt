/*
 * Holds a top-level compile-time string constant, usable in annotations and when branches.
 */
package com.privoza.delta.analytics.model

const val SOURCE_MARKETING_LANDING = "marketing landing"
