/*
 * Maps a Unit signal to a successful Status carrying EndCardRendering.Hidden, whatever arrives.
 */
package app.mpf.di

import com.privoza.delta.common.model.Status
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardRendering

internal object EndCardSuccessMapper : (Unit) -> Status<EndCardRendering> {
    override operator fun invoke(unit: Unit) = Status.Success(EndCardRendering.Hidden)
}
