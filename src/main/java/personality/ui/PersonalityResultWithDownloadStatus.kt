package personality.ui

import assets.DownloadState

/**
 * Data class pairing a personality result with its download state
 */
data class PersonalityResultWithDownloadStatus(
    val personalityResult: PersonalityResult,
    val domainDomainDownloadState: DownloadState
)
