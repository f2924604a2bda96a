/*
 * Supplies the consent state by loading it from consent storage.
 */
package app.di6

import consent.storage.ConsentState
import consent.storage.ConsentStorage

internal object ProcessorModule {
    fun mapConfig(consentStorage: ConsentStorage): ConsentState = consentStorage.loadConsentState()
}
