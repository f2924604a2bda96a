/*
 * Contract for loading the welcome screen's panels as a single asynchronous result.
 */
package com.privoza.delta.datamanager.repository.onboarding

import com.privoza.delta.network.model.shared.ScreenPanel
import io.reactivex.Single

interface WelcomeScreenRepository {
    fun getWelcomeScreenPanels() : Single<List<ScreenPanel>>
}
