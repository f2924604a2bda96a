package com.privoza.delta.epg.inject

import com.privoza.delta.epg.FoxEpgManager
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramBottomSheetFragmentComponent
import com.privoza.delta.epg.inject.upcoming.EpgUpcomingProgramDialogFragmentComponent

/**
 * Application-wide EPG graph: the EPG manager and the factories of the upcoming program fragment
 * components.
 */
interface FoxEpgComponent {

    /**
     * Implemented by the Application so Context.getFoxEpgComponent can find the component.
     */
    interface Owner {

        val foxEpgComponent: FoxEpgComponent
    }

    fun getEpgManager(): FoxEpgManager

    val epgChannelsFragmentComponent: EpgChannelsFragmentComponent.Factory

    fun getEpgUpcomingProgramBottomSheetFragmentComponent(): EpgUpcomingProgramBottomSheetFragmentComponent.Factory

    fun getEpgUpcomingProgramDialogFragmentComponent(): EpgUpcomingProgramDialogFragmentComponent.Factory
}
