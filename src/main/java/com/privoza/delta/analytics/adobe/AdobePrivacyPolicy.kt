/*
 * Connects the privacy interactor to storage and to the Adobe SDK wrapper. Each distinct status is
 * saved first and then passed to AdobeWrapper.
 */
package com.privoza.delta.analytics.adobe

import com.privoza.delta.analytics.metrics.adobe.AdobeWrapper
import com.privoza.delta.common.policies.Policy

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class AdobePrivacyPolicy @Inject constructor(
    private val interactor: AdobePrivacyInteractor,
    private val storage: AdobePrivacyStorage,
    private val adobeWrapper: AdobeWrapper
) : Policy {

  /**
   * The current status is delivered immediately on subscribe. The caller owns the returned
   * Disposable, and disposing it stops both saving and forwarding.
   */
  override fun apply(): Disposable = interactor.state
      .subscribe { status ->
        storage.savePrivacyStatus(status)
        adobeWrapper.setPrivacyStatus(status)
      }

}
