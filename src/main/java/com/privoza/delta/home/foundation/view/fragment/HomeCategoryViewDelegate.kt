/*
 * Ties the home screen view model to a lifecycle owner, subscribing it when the owner starts and
 * disposing it when it stops.
 */
package com.privoza.delta.home.foundation.view.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.collection.HomeScreenViewModel
import javax.inject.Inject

class HomeCategoryViewDelegate @Inject constructor(
  private val viewModel: HomeScreenViewModel
) : LifecycleObserver {

  /**
   * The lifecycle calls this, not code, which is why it is marked unused.
   */
  @Suppress("unused")
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun subscribe() {
    viewModel.subscribe()
  }

  @Suppress("unused")
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun dispose() {
    viewModel.dispose()
  }
}
