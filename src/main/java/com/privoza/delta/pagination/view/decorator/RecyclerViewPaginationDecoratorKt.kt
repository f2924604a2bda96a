/*
 * Defines the wait limit for the pagination decorator's page-load latch.
 */
@file:JvmName("RecyclerViewPaginationDecoratorKt")

package com.privoza.delta.pagination.view.decorator

/**
 * Read in seconds; it caps how long a page-info update waits while a page is still loading.
 */
internal const val TIME_TO_AWAIT_FOR_LOAD_COMPLETION_IN_SECONDS = 30L
