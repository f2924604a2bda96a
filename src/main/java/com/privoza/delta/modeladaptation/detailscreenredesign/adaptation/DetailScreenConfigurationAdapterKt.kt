/*
 * Declares one top-level constant whose value is the template type "unknown".
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

const val TEMPLATE_TYPE_UNKNOWN = "unknown"
