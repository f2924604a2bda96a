/*
 * Page size and prefetch distance used by the favorites paging configuration.
 */
package com.privoza.delta.onboarding.redesign.favorites

const val DEFAULT_PAGE_SIZE = 10
const val DEFAULT_PREFETCH_DISTANCE = 10
