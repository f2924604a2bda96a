/*
 * The Adobe privacy states. Storage saves them by ordinal, so the order matters.
 */
package com.privoza.delta.analytics.adobe

enum class PrivacyStatus {UNKNOWN, OPT_OUT, OPT_IN}
