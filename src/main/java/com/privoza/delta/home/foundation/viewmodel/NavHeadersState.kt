/*
 * Sealed states for loading nav headers, where every state except Loading can carry the header
 * list.
 */
package com.privoza.delta.home.foundation.viewmodel

sealed class NavHeadersState {
    object Loading : NavHeadersState()
    data class Success(val navHeaders: List<NavHeader>) : NavHeadersState()
    data class Refreshing(val navHeaders: List<NavHeader>) : NavHeadersState()
    data class Refreshed(val navHeaders: List<NavHeader>) : NavHeadersState()
    /**
     * The list defaults to null, so an error may carry none.
     */
    data class Error(val error: Throwable, val navHeaders: List<NavHeader>? = null) : NavHeadersState()
}
