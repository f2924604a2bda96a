/*
 * Reads the stored consent state and saves a new one.
 */
package com.privoza.delta.common.consent

interface ConsentPersistence {

    val consent: ConsentState

    fun saveConsent(state: ConsentState)
}
