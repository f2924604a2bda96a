/*
 * Lets a blocking caller wait on the asynchronous add-purchase call: a thread awaits the shared
 * latch, and whichever callback fires counts it down, with a success first written into the shared
 * holder.
 */
package com.valroto.android.velsavio.iap.api.client

import com.valroto.android.velsavio.core.response.VelsaVioResponse
import com.valroto.android.velsavio.core.response.VelsaVioResponseCallback
import com.valroto.android.velsavio.iap.api.responses.AddPurchaseResponse
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class AddPurchaseSyncCallback(
    private val latch: CountDownLatch,
    private val response: Ref.ObjectRef<VelsaVioResponse.Success<AddPurchaseResponse>?>
) : VelsaVioResponseCallback<AddPurchaseResponse> {
    /**
     * A failure writes nothing to the holder, so the waiting thread sees the value it held before
     * the call; the latch release is the only completion signal.
     */
    override fun onFailure(velsaVioFailure: VelsaVioResponse.Failure<AddPurchaseResponse>) {
        latch.countDown()
    }

    override fun onSuccess(velsaVioResponse: VelsaVioResponse.Success<AddPurchaseResponse>) {
        // Store the response before releasing the waiting thread so it is visible after await()
        response.element = velsaVioResponse
        latch.countDown()
    }
}
