/*
 * Adapts an injected Provider into a no-argument function; each call asks the provider for an
 * EpgViewModel.
 */
package com.privoza.delta.epg

import javax.inject.Provider
import com.privoza.delta.epg.viewmodel.EpgViewModel

internal class ViewModelGetterFunction(private val receiver: Provider<EpgViewModel>) : () -> EpgViewModel {
    override fun invoke(): EpgViewModel = receiver.get()
}
