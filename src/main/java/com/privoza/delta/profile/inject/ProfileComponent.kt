package com.privoza.delta.profile.inject

import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.zennonex.ZennonexParamsProvider
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.ProfileService
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy
import com.privoza.delta.profile.policy.FetchBookmarksPolicy
import com.privoza.delta.profile.policy.FetchFavoritesPolicy
import com.privoza.delta.profile.policy.FetchRemindersPolicy
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy
import com.privoza.delta.profile.policy.RemindersPersistencePolicy
import com.privoza.delta.profile.test.ProfileUITestLoginHelper

/**
 * Interface that represents a dependency injection component that has been exposed from [ProfileModule]
 */
interface ProfileComponent : ProfileCoreComponent {

    /**
     * An interface that serves as an entry point to obtaining the a [ProfileComponent]
     */
    interface Owner {
        /**
         * Context.profileComponent casts the application context to this interface, so the
         * Application class must implement it.
         */
        val profileComponent: ProfileComponent
    }

    /**
     * Injected instance of [ProfileService].
     */
    val profileService: ProfileService

    /**
     * Injected instance of [FetchRemindersPolicy].
     */
    val fetchRemindersPolicy: FetchRemindersPolicy

    /**
     * Injected instance of [FetchFavoritesPolicy].
     */
    val fetchFavoritesPolicy: FetchFavoritesPolicy

    /**
     * Injected instance of [FetchBookmarksPolicy].
     */
    val fetchBookmarksPolicy: FetchBookmarksPolicy

    /**
     * Injected instance of [com.privoza.delta.common.zennonex.ZennonexParamsProvider].
     */
    val zennonexParamsProvider: ZennonexParamsProvider

    /**
     * Injected instance of [ProfileAccountPersistencePolicy].
     */
    val profileAccountPersistencePolicy: ProfileAccountPersistencePolicy

    /**
     * Injected instance of [ProfileFavoritesInteractor].
     */
    val profileFavoritesInteractor: ProfileFavoritesInteractor

    /**
     * Injected instance of [ProfileRemindersInteractor].
     */
    val profileRemindersInteractor: ProfileRemindersInteractor

    /**
     * Injected instance of [RemindersPersistencePolicy].
     */
    val remindersPersistencePolicy: RemindersPersistencePolicy

    /**
     * Injected instance of [FavoritesPersistencePolicy].
     */
    val favoritesPersistencePolicy: FavoritesPersistencePolicy

    /**
     * Injected instance of [ProfileTokenUpdatePolicy].
     */
    val profileTokenUpdatePolicy: ProfileTokenUpdatePolicy

    /**
     * Injected instance of [VideoBookmarkManager].
     */
    val videoBookmarkManager: VideoBookmarkManager

    /**
     * Unlike the other members, this one has no doc comment and is listed after all the policies
     * and interactors.
     */
    val profileUITestLoginHelper: ProfileUITestLoginHelper
}
