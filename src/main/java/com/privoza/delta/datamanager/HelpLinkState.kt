/*
 * Models how help links load, as one of three cases: still loading, failed with a cause, or loaded
 * with its links.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.configuration.models.Help

sealed class HelpLinkState {
    object Loading : HelpLinkState()
    data class Error(val error: Throwable) : HelpLinkState()
    /**
     * Either URL may be null on success, but the list of help links itself is never null.
     */
    data class Success(val termsAndConditionUrl: String?, val privacyPolicyUrl: String?, val helpLinks: List<Help>) : HelpLinkState()
}
