/*
 * Maps a GoogleProductDetails to IapSkuDetails by copying its description, product id, title and
 * type, and by taking the pricing from the first pricing phase of the first subscription offer.
 */
package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import javax.inject.Inject

internal class IApSkuDetailsMapper
@Inject
constructor() : Mapper<GoogleProductDetails, IapSkuDetails> {

    // period, price, currencyCode and freeTrialPeriod all come from that same phase, so
    // freeTrialPeriod holds the same billingPeriod as period, and a null offer or phase list makes
    // all four null.
    override fun mapToModel(data: GoogleProductDetails) = IapSkuDetails(
        description = data.description,
        period = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod,
        price = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice,
        currencyCode = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.priceCurrencyCode,
        sku = data.productId,
        title = data.title,
        type = data.type,
        freeTrialPeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod
    )
}
