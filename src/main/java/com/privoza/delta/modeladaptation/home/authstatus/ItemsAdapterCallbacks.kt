package com.privoza.delta.modeladaptation.home.authstatus

import android.os.Bundle
import com.privoza.delta.configuration.models.torlerio.TorleRioState
import lv0.m_2

/**
 * Hooks the items adapter calls back into its host for refresh, preview-pass login and navigation
 * tracking.
 */
interface ItemsAdapterCallbacks {
    fun refreshScreen()
    fun loginToTorleRio(): m_2<Boolean>
    fun trackNavigationRequested(bundle: Bundle)
    fun getTorleRioState(): TorleRioState
    val navigationArgumentVideoProgress: String
    val resumeUpSellProfileNavId: Int
}
