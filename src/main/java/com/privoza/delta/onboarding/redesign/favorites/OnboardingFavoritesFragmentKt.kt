package com.privoza.delta.onboarding.redesign.favorites

/**
 * Placeholders replaced in copy text with the button text and selected count.
 */
private const val CTA_TEXT_TEMPLATE = "{cta_text}"
private const val SELECTED_FAVORITES_COUNT_TEMPLATE = "{selected_favorites_count}"
/**
 * Distinct request codes keep each dialog and activity result routed to the right handler.
 */
private const val NOTIFICATION_SETTINGS_DIALOG_REQUEST_CODE = 202
private const val ERROR_LOADING_FAVORITES_REQUEST_CODE = 201
private const val SETTINGS_ACTIVITY_REQUEST_CODE = 203
