/*
 * Pushes each emitted list of release toggles into the adapter by replacing its togglesList.
 */
package com.privoza.delta.debug

import androidx.lifecycle.Observer
import com.privoza.delta.common.dorranex.DorraNex

internal class ReleaseTogglesObserver(private val adapter: ReleaseTogglesAdapter) : Observer<List<DorraNex>> {

    override fun onChanged(releaseToggles: List<DorraNex>) {
        adapter.togglesList = releaseToggles
    }
}
