/*
 * Holds the app-wide Adobe privacy status in a BehaviorRelay seeded with the injected initial
 * state. Updates push OPT_IN or OPT_OUT, and subscribers to state see only real changes.
 */
package com.privoza.delta.analytics.adobe

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

import io.reactivex.Observable

import javax.inject.Inject

@ApplicationScope
class AdobePrivacyInteractor @Inject constructor(
  @InitialState initialState: PrivacyStatus
) {

  private val relay: Relay<PrivacyStatus> = BehaviorRelay.createDefault(initialState)

  /**
   * Because of distinctUntilChanged, sending the same status twice emits it once.
   */
  val state: Observable<PrivacyStatus> = relay.distinctUntilChanged()
  /**
   * Returns at once, because BehaviorRelay replays its latest value to each new subscriber.
   */
  val currentState: PrivacyStatus get() = state.blockingFirst()

  fun hasOptedOut(): Boolean {
    return currentState == PrivacyStatus.OPT_OUT
  }

  /**
   * true maps to OPT_OUT and false to OPT_IN, so UNKNOWN can come only from the initial state.
   */
  fun updatePrivayStatus(optedOut: Boolean) {
    relay.accept(if (optedOut) PrivacyStatus.OPT_OUT else PrivacyStatus.OPT_IN)
  }

}
