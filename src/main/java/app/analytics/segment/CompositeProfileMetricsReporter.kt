/*
 * Fans every UserProfileMetricsFacade callback out to a set of other implementations of the same
 * interface, so a caller can hold one facade while several reporters each decide what to record.
 * Each override loops over the injected set and forwards its arguments unchanged, in the order the
 * set's iterator yields. It calls each reporter directly before returning. The class adds no logic
 * and keeps no state of its own, so the set given to the constructor is the whole configuration. A
 * reporter whose override is empty contributes nothing to that event.
 */
package app.analytics.segment

import app.metrics.ButtonLinkSelectedMetricData
import app.metrics.FavoritesData
import app.metrics.OnboardFavoritesErrorMetricsData
import app.metrics.OnboardingNameErrorMetricsData
import app.metrics.OnboardingNameMetricsData
import app.metrics.ProfileErrorAnalyticsData
import app.metrics.UserProfileMetricsData

/**
 * Because the collection is a Set, a reporter equal to one already present is held once and gets
 * each event once. With an empty set, every callback returns without doing anything. If one
 * reporter throws, the loop stops there: later reporters miss that event and the exception reaches
 * the caller.
 */
class CompositeProfileMetricsReporter(private val reporters: Set<UserProfileMetricsFacade>) :
    UserProfileMetricsFacade {
    /**
     * Each reporter receives the same UserProfileMetricsData reference, not a copy, so all
     * reporters see one shared object.
     */
    override fun onProfileSwitched(userProfileMetricsData: UserProfileMetricsData) {
        // The loop follows the supplied Set's order. For a LinkedHashSet, such as one built with
        // setOf, that is insertion order, so reporters added earlier are notified first.
        for (reporter in reporters) {
            reporter.onProfileSwitched(userProfileMetricsData)
        }
    }

    override fun onProfileEdited(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileEdited(userProfileMetricsData)
        }
    }

    override fun onProfileDeleted(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileDeleted(userProfileMetricsData)
        }
    }

    /**
     * There is no payload here, so each reporter is simply notified. A reporter with an empty
     * body, such as the sink-based one in this package, ignores the call.
     */
    override fun onSessionEnded() {
        for (reporter in reporters) {
            reporter.onSessionEnded()
        }
    }

    override fun onProfileViewed(profileAnalyticsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileViewed(profileAnalyticsData)
        }
    }

    override fun onProfileError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileError(profileErrorAnalyticsData)
        }
    }

    override fun onReset() {
        for (reporter in reporters) {
            reporter.onReset()
        }
    }

    override fun onProfileSelected(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileSelected(userProfileMetricsData)
        }
    }

    override fun onProfileAvatarChanged(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileAvatarChanged(userProfileMetricsData)
        }
    }

    override fun onProfileSaveError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileSaveError(profileErrorAnalyticsData)
        }
    }

    override fun onButtonLinkUnselected(buttonLinkUnSelectedMetricsData: ButtonLinkSelectedMetricData) {
        for (reporter in reporters) {
            reporter.onButtonLinkUnselected(buttonLinkUnSelectedMetricsData)
        }
    }

    override fun onProfileLoadError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileLoadError(profileErrorAnalyticsData)
        }
    }

    override fun onOnboardFavoritesError(onboardFavoritesErrorMetricsData: OnboardFavoritesErrorMetricsData) {
        for (reporter in reporters) {
            reporter.onOnboardFavoritesError(onboardFavoritesErrorMetricsData)
        }
    }

    override fun onProfileCreated(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileCreated(userProfileMetricsData)
        }
    }

    override fun onProfileSignupStarted(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileSignupStarted(userProfileMetricsData)
        }
    }

    /**
     * Two-argument callbacks forward both values together in their original order, so each
     * reporter gets the matching profile and favorites data in a single call.
     */
    override fun onRemoveFavorite(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        for (reporter in reporters) {
            reporter.onRemoveFavorite(userProfileMetricsData, favoritesData)
        }
    }

    override fun onOnboardingNameEntered(onboardingNameMetricsData: OnboardingNameMetricsData) {
        for (reporter in reporters) {
            reporter.onOnboardingNameEntered(onboardingNameMetricsData)
        }
    }

    override fun onProfileLoginStarted(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileLoginStarted(userProfileMetricsData)
        }
    }

    override fun onOnboardingStarted(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onOnboardingStarted(userProfileMetricsData)
        }
    }

    override fun onProfileRenamed(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileRenamed(userProfileMetricsData)
        }
    }

    override fun onProfileMaturityChanged(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileMaturityChanged(userProfileMetricsData)
        }
    }

    override fun onProfileDeleteError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileDeleteError(profileErrorAnalyticsData)
        }
    }

    override fun onButtonLinkSelected(buttonLinkSelectedMetricsData: ButtonLinkSelectedMetricData) {
        for (reporter in reporters) {
            reporter.onButtonLinkSelected(buttonLinkSelectedMetricsData)
        }
    }

    override fun onProfileLocked(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileLocked(userProfileMetricsData)
        }
    }

    override fun onAddFavorite(
        userProfileMetricsData: UserProfileMetricsData,
        favoritesData: FavoritesData
    ) {
        // For the sink-based reporter, this loop leads to one added_favorites report per call,
        // while reporters with empty bodies add nothing.
        for (reporter in reporters) {
            reporter.onAddFavorite(userProfileMetricsData, favoritesData)
        }
    }

    override fun onProfileAutoplayChanged(
        userProfileMetricsData: UserProfileMetricsData,
        autoplayEnabled: Boolean
    ) {
        // The Boolean is passed through untouched; the composite never reads it.
        for (reporter in reporters) {
            reporter.onProfileAutoplayChanged(userProfileMetricsData, autoplayEnabled)
        }
    }

    override fun onProfileFocused(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileFocused(userProfileMetricsData)
        }
    }

    /**
     * This forward is what reaches the sink-based reporter's profile_signup_complete report when
     * that reporter is in the set.
     */
    override fun onProfileSignupComplete(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileSignupComplete(userProfileMetricsData)
        }
    }

    override fun onProfileLogout(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileLogout(userProfileMetricsData)
        }
    }

    override fun onProfileLogoutError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileLogoutError(profileErrorAnalyticsData)
        }
    }

    override fun onOnboardingNameError(onboardingNameErrorMetricsData: OnboardingNameErrorMetricsData) {
        for (reporter in reporters) {
            reporter.onOnboardingNameError(onboardingNameErrorMetricsData)
        }
    }

    override fun onOnboardingNameSaved(onboardingNameMetricsData: OnboardingNameMetricsData) {
        for (reporter in reporters) {
            reporter.onOnboardingNameSaved(onboardingNameMetricsData)
        }
    }

    override fun onProfileSwitchError(profileErrorAnalyticsData: ProfileErrorAnalyticsData) {
        for (reporter in reporters) {
            reporter.onProfileSwitchError(profileErrorAnalyticsData)
        }
    }

    override fun onProfileExit(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileExit(userProfileMetricsData)
        }
    }

    /**
     * Forwarded even where a reporter's override is empty, as in the sink-based reporter; the loop
     * does not check what each reporter does with the call.
     */
    override fun onProfilePaused(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfilePaused(userProfileMetricsData)
        }
    }

    /**
     * Login completion is forwarded exactly like signup completion; the two differ only in which
     * method each reporter runs.
     */
    override fun onProfileLoginComplete(userProfileMetricsData: UserProfileMetricsData) {
        for (reporter in reporters) {
            reporter.onProfileLoginComplete(userProfileMetricsData)
        }
    }
}
