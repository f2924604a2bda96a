/*
 * Supplies the no-op subscription mock as the component's subscription interactor.
 */
package com.privoza.delta.common.iap

object IapMockComponent: IapComponent {

    override val iapSubscriptionsInteractor: IapSubscriptionsInteractor = IapSubscriptionsMock
}
