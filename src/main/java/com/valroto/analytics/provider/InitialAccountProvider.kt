/*
 * Contract for reading profile identifiers, an anonymous identifier and a suspending
 * advertising-ID lookup.
 */
package com.valroto.analytics.provider

interface InitialAccountProvider {
    fun getDcgProfileId(): String
    fun getLastKnowProfileId(): String
    fun getLastAnonymousProfileId(): String
    suspend fun getAdvertisingId(): String?
    fun getAjsAnonymousId(): String
}
