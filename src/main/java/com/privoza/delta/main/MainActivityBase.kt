/*
 * Base activity that keeps its injected dependencies, mostly as untyped suppliers cast to a
 * concrete type where they are used, and drives an offline video view model's engine from pause
 * and resume. On each user interaction it sets up PreAuthManager off the main thread and pushes it
 * a refresh interval. startLifecycleCollection decides whether the store tab shows, from the store
 * config and a feature flag, then applies that to bottom navigation. Injection must finish before
 * the first pause, resume or interaction, because those read lateinit fields.
 */
package com.privoza.delta.main

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.di5.Supplier
import app.download.factory.BottomNavController
import app.download.model.OfflineVideoViewModel
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.FeatureFlagKey
import app.navigation3.NavigationViewModel
import app.config5.StoreConfigProvider
import app.debug.CoroutineHandlers
import app.resources15.ViewIds
import app.ui.binding.ActivityMainBinding
import com.privoza.delta.application.coroutine.CoroutineDispatchers
import com.privoza.delta.common.AppServiceKeys
import com.privoza.delta.videoplayer.mpf.PlayerEventRelays
import config.mapping.ConfigRepository
import entitlements.PreAuthManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

abstract class MainActivityBase : AppCompatActivity() {

  lateinit var binding: ActivityMainBinding
  @Inject
  lateinit var featureFlagReader: Supplier<Any>
  @Inject
  lateinit var storeConfigAdapter: Supplier<Any>
  @Inject
  lateinit var keyRing: Supplier<Any>
  @Inject
  lateinit var dcgConfigRepository: Supplier<Any>
  @Inject
  lateinit var fragmentFactory: Supplier<Any>
  @Inject
  lateinit var dispatcher: Supplier<Any>
  @Inject
  lateinit var homeScreenInstrumentation: Supplier<Any>
  @Inject
  lateinit var bottomNavigationHandler: BottomNavController
  /**
   * Built on first access, which uses viewModelFactory, so that field must already be injected or
   * the lateinit read throws.
   */
  private val mainViewModelLazy: OfflineVideoViewModel by lazy {
    ViewModelProvider(this, viewModelFactory).get(
        OfflineVideoViewModel::class.java
    )
  }
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  lateinit var mainViewModel: NavigationViewModel
  @Inject
  lateinit var lifecycleObservers: Supplier<Any>
  @Inject
  lateinit var mpfFoxClientProperties: Supplier<Any>
  @Inject
  lateinit var lifecycleObserverHolder: Supplier<Any>
  @Inject
  lateinit var dcgConfigRepositoryHolder: Supplier<Any>
  @Inject
  lateinit var mpfFoxClientPropertiesHolder: Supplier<Any>
  @Inject
  lateinit var foxPlayerEventSourceLazy: Supplier<Any>
  /**
   * The cast runs once, on first access; a supplier of another type throws ClassCastException
   * there.
   */
  val foxPlayerEventSource: PlayerEventRelays by lazy { foxPlayerEventSourceLazy.get() as PlayerEventRelays }
  @Inject
  lateinit var keyRingHolder: Supplier<Any>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onPause() {
    super.onPause()
    mainViewModelLazy.pauseEngine()
  }

  override fun onResume() {
    super.onResume()
    // The key ring flag is read fresh on every resume, so a change between resumes reaches the
    // engine.
    mainViewModelLazy.resumeEngine((keyRing.get() as AppServiceKeys).isBriridorConfigured)
  }

  /**
   * Initializes PreAuthManager if needed and pushes the configured refresh interval to it.
   */
  override fun onUserInteraction() {
    super.onUserInteraction()
    // A new coroutine starts on every interaction, on the default dispatcher, with
    // CoroutineHandlers.handler added to its context.
    lifecycleScope
        .launch(
            (dispatcher.get() as CoroutineDispatchers).defaultDispatcher + CoroutineHandlers.handler
        ) {
          if (!PreAuthManager.isInitialized()) PreAuthManager.initialize(applicationContext)
          // The config is read synchronously inside the coroutine, so the interval is emitted
          // again after each interaction.
          PreAuthManager.emitRefreshInterval((dcgConfigRepository.get() as ConfigRepository).getConfigSync2())
        }
  }

  fun startLifecycleCollection() {
    lifecycleScope.launch((dispatcher.get() as CoroutineDispatchers).defaultDispatcher) {
      // The block restarts each time the lifecycle reaches CREATED, reloading the store config.
      // The tab is visible only when a subscription is required and MVPD_SUBSCRIPTION is off. For
      // example, required with the flag on gives GONE.
      lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Initialise Feature flag visibility
        val navViewState =
          if ((storeConfigAdapter.get() as StoreConfigProvider).loadStoreConfig().await().isSubscriptionRequired() &&
            !(featureFlagReader.get() as FeatureFlagReader).isFeatureEnabled(FeatureFlagKey.MVPD_SUBSCRIPTION)
          ) {
            View.VISIBLE
          } else {
            View.GONE
          }
        // The nested launch uses lifecycleScope's main dispatcher, so the view is updated off the
        // default dispatcher.
        lifecycleScope.launch {
          bottomNavigationHandler.setItemVisible(ViewIds.nav_store, navViewState == View.VISIBLE)
        }
      }
    }
  }
}
