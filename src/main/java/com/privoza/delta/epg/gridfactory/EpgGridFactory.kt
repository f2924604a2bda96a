package com.privoza.delta.epg.gridfactory

import com.privoza.delta.modeladaptation.epg.model.Listing
import com.privoza.delta.network.model.shared.ScreenPanel

/**
 * Builds the listing cells for one panel row of the EPG grid.
 */
interface EpgGridFactory {
    /**
     * Creates an EpgGrid corresponding to given video item [panel] backed by programs active for
     * internal [epgRowData.epgWindow].
     */
    fun createPanelGrids(panel: ScreenPanel, isUserAuthenticated: Boolean): List<Listing>
}
