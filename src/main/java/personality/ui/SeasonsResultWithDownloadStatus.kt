/*
 * Pairs a season result with the download state reported for it.
 */
package personality.ui

import assets.DownloadState

data class SeasonsResultWithDownloadStatus(
    val seasonsResult: SeasonsResult,
    val domainDomainDownloadState: DownloadState
)
