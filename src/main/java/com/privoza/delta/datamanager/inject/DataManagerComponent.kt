/*
 * Declares what the data-manager dependency graph exposes to the rest of the app: the data
 * manager, the content service, the repositories and the event bus.
 */
package com.privoza.delta.datamanager.inject

import com.privoza.delta.datamanager.ContentService
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.squareup.otto.Bus

interface DataManagerComponent {

    val dataManager: DataManager

    val contentService: ContentService

    val profileRepository: ProfileRepository

    val bus: Bus

    val playerRepository: PlayerRepository

    val videoDataRepository: VideoDataRepository

    val welcomeScreenRepository: WelcomeScreenRepository

    /**
     * Implemented by whatever holds the built component, so callers can reach the graph through
     * it.
     */
    interface Owner {

        val dataManagerComponent: DataManagerComponent
    }
}
