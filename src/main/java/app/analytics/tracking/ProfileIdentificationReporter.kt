package app.analytics.tracking

/**
 * Reports one profile identity update; the trackers of this package implement it and
 * app.analytics3.ProfileIdentificationObserver calls it. Nullable ids mean not known.
 */
interface ProfileIdentificationReporter {
    fun track(
        isAuthenticated: Boolean,
        isUserLoggedIn: Boolean,
        profileId: String?,
        newsLetter: Boolean,
        currentProviderId: String?
    )
}
