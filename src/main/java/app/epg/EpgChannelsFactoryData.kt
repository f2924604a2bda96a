/*
 * Result of a guide build: network items, their interleaved cells and the start time.
 */
package app.epg

import java.util.Calendar

data class EpgChannelsFactoryData(
    val networks: List<EpgChannelsNetworkItem>,
    val guide: List<EpgChannelsProgramItem>,
    val earliestProgramStart: Calendar
)
