/*
 * Declares the dependency a component supplies: the subscription interactor.
 */
package com.privoza.delta.common.iap

interface IapComponent {
    val iapSubscriptionsInteractor: IapSubscriptionsInteractor
}
