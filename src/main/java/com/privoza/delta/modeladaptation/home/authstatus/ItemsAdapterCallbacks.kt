package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import io.reactivex.Observable

/**
 * Hooks the items adapter calls back into its host for refresh, preview-pass login and navigation
 * tracking.
 */
interface ItemsAdapterCallbacks {
    /**
     * Only hosts that can reload their screen override this; by default nothing happens.
     */
    fun refreshScreen() {}
    fun loginToTorleRio(): Observable<Boolean>
    fun trackNavigationRequested(bundle: Bundle)
    val torleRioState: TorleRioState
    val navigationArgumentVideoProgress: String
    val navigationArgumentDestinationNavigation: String
    val resumeUpSellProfileNavId: Int
    val playerNavId: Int
    val noAuthDialogNavId: Int
    val activationPromptNavId: Int
}
