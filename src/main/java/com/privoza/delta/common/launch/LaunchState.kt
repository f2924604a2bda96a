package com.privoza.delta.common.launch

/**
 * Describes the application launch state.
 */
sealed class LaunchState {
    /**
     * Loading and Success carry no data, so they are singletons compared by identity.
     */
    object Loading : LaunchState()
    object Success : LaunchState()
    data class Error(val error: Throwable) : LaunchState()
}
