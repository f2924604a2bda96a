/*
 * Supplies mock billing objects through the same component interface, so callers can run against
 * test interactors. Its connection manager is built on top of the coroutine mock.
 */
package com.privoza.delta.common.iap.inject

import com.privoza.delta.common.iap.interactors.IapConnectionManager
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.common.iap.interactors.IapSubscriptionsInteractor
import com.privoza.delta.common.iap.interactors.test.IapSubscriptionCoroutineMock
import com.privoza.delta.common.iap.interactors.test.IapSubscriptionsMock

object IapMockComponent : IapComponent {

    val iapSubscriptionsInteractor: IapSubscriptionsInteractor get() = IapSubscriptionsMock

    override val iapInteractor: IapInteractor
        get() = IapSubscriptionCoroutineMock

    override val iapConnectionManager: IapConnectionManager
        get() = IapConnectionManager(iapInteractor)
}
