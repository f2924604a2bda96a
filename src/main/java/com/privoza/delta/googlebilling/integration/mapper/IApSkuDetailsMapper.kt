package com.privoza.delta.googlebilling.integration.mapper

import com.privoza.delta.common.iap.IapSkuDetails
import com.privoza.delta.datamanager.mapper.Mapper
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails
import javax.inject.Inject

internal class IApSkuDetailsMapper
@Inject
constructor() : Mapper<GoogleProductDetails, IapSkuDetails> {

    // Only the first offer and its first pricing phase are read; a missing offer list or phase
    // yields null fields rather than an exception.
    override fun mapToModel(data: GoogleProductDetails) = IapSkuDetails(
        billingDescription = data.description,
        billingPeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod,
        formattedPrice = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice,
        currencyCode = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.priceCurrencyCode,
        sku = data.productId,
        billingTitle = data.title,
        type = data.type,
        introductoryPricePeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod
    )
}
