package com.privoza.delta.epg

import ow0.a_2
import app.playback2.EpgViewModel

/**
 * Each call fetches the view model from the receiver, so callers always get its current value.
 */
internal class ViewModelGetterFunction(private val receiver: a_2<EpgViewModel>) : () -> EpgViewModel {
    override fun invoke(): EpgViewModel = receiver.get()
}
