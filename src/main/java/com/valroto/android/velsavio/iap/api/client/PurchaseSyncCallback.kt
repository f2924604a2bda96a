/*
 * Lets a thread block on an entitlement request. Either outcome counts the latch down, and only a
 * success is written into the shared reference, which the waiting thread reads after its await
 * returns.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.responses.models.Entitlement
import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

internal class PurchaseSyncCallback(private val latch: CountDownLatch, private val response: Ref.ObjectRef<VelsaVioResponse.Success<Entitlement>?>) :
    VelsaVioResponseCallback<Entitlement> {

    /**
     * The failure details are dropped; only the released latch reaches the waiting thread.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<Entitlement>) {
        latch.countDown()
    }

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<Entitlement>) {
        // Store the response before releasing the waiting thread
        response.element = velsaVioResponse
        latch.countDown()
    }
}
