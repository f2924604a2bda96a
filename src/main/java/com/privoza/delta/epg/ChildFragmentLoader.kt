/*
 * Creates an EpgChannelsFragment for the view model's current call sign and stores it on the EPG
 * fragment. It then replaces the schedule frame's content with it, tagged with the class's simple
 * name.
 */
package com.privoza.delta.epg

import com.privoza.delta.epg.channels.EpgChannelsFragment

internal class ChildFragmentLoader(private val fragment: EpgFragment) {
    fun load() {
        fragment.apply {
            viewDisposables
            val callSign = epgViewModel.currentCallSign
            channelsFragment = EpgChannelsFragment.newInstance(callSign)
            channelsFragment?.let { childFragment ->
                childFragmentManager.beginTransaction().replace(
                    bindings.epgScheduleFrame.id, childFragment, EpgChannelsFragment::class.java.simpleName
                ).commit()
            }
        }
    }
}
