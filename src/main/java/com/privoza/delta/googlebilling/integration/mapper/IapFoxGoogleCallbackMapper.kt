/*
 * Adapts the VelsaVio Google billing callback to the app's IapFoxPurchaseUpdateCallback. Dagger
 * builds it through the assisted factory, which supplies the optional app callback while injecting
 * the status code mapper. Each purchase update first runs the interface's default handling. It is
 * then turned into a FoxBillingResponse Success or Failure whose status is translated by
 * FoxBillingStatusCodeMapper, and it is forwarded only when an app callback was given.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.callbacks.IapFoxPurchaseUpdateCallback
import com.privoza.delta.common.iap.model.FoxBillingResponse
import com.privoza.delta.common.iap.model.FoxGooglePurchaseModel
import com.valroto.android.velsavio.iap.api.inappbilling.VelsaVioBillingResponse
import com.valroto.android.velsavio.iap.api.inappbilling.google.interfaces.VelsaVioGoogleBillingCallback
import com.valroto.android.velsavio.iap.api.inappbilling.google.responses.GoogleBillingPurchaseResponse
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

internal class IapFoxGoogleCallbackMapper @AssistedInject constructor(
    @Assisted private val foxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback? = null,
    private val foxBillingStatusCodeMapper: FoxBillingStatusCodeMapper
) :
    VelsaVioGoogleBillingCallback {

    @AssistedFactory
    interface Factory {

        /**
         * Passing null, the default, gives a mapper that still runs the super handling but
         * forwards nothing.
         */
        fun create(foxPurchaseUpdateCallback: IapFoxPurchaseUpdateCallback? = null): IapFoxGoogleCallbackMapper
    }

    override fun onPurchaseUpdate(velsaVioBillingResponse: VelsaVioBillingResponse<GoogleBillingPurchaseResponse>) {
        super.onPurchaseUpdate(velsaVioBillingResponse)
        foxPurchaseUpdateCallback?.onPurchaseUpdate(
            when (velsaVioBillingResponse) {
                is VelsaVioBillingResponse.Success -> {
                    // Each purchase keeps only its itemType, and the status is mapped from the
                    // success's httpStatusCode, so a code of 0 becomes OK.
                    FoxBillingResponse.Success(
                        velsaVioBillingResponse.result.purchases.map { purchase ->
                            FoxGooglePurchaseModel(purchase.itemType)
                        },
                        foxBillingStatusCodeMapper.mapToModel(velsaVioBillingResponse.httpStatusCode)
                    )
                }
                is VelsaVioBillingResponse.Failure -> {
                    // The original exception is kept as is, and its own httpStatusCode supplies
                    // the mapped BillingError.
                    FoxBillingResponse.Failure(
                        velsaVioBillingResponse.exception,
                        foxBillingStatusCodeMapper.mapToModel(velsaVioBillingResponse.exception.httpStatusCode)
                    )
                }
            }
        )
    }
}
