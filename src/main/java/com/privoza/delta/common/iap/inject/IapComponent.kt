/*
 * Exposes the billing interactor and its connection manager together as one injectable set of
 * dependencies.
 */
package com.privoza.delta.common.iap.inject

import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor

interface IapComponent {
    val iapInteractor: IapInteractor
    val iapConnectionManager: IapConnectionManager
}
