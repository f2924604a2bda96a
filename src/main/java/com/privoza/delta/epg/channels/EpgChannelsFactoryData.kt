package com.privoza.delta.epg.channels

import java.util.Calendar

/**
 * Data class for wrapping up the epg networks, guide and earliest program start
 */
data class EpgChannelsFactoryData(
    val networks: List<EpgChannelsNetworkItem>,
    val guide: List<EpgChannelsProgramItem>,
    val earliestProgramStart: Calendar
)
