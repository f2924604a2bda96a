/*
 * Turns the library's product details into IapSkuDetails, reading prices and periods from the
 * first subscription offer only. Two helpers decide which pricing phase of that offer to report,
 * and toProductInfo combines their answers with fields copied directly.
 */
package app.billing5

import app.billing3.IapSkuDetails
import app.resources6.StringResources
import com.privoza.delta.common.StringProvider
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GoogleProductDetails

class ProductDetailsMapper {
    /**
     * Must be assigned before any method runs, since reading it earlier throws
     * UninitializedPropertyAccessException. Both the localized free-price text and the promo offer
     * tag come from it.
     */
    lateinit var stringProvider: StringProvider

    /**
     * If the first phase's price matches the localized free text, ignoring case, the second
     * phase's period is returned, so a free trial followed by a paid phase reports the paid
     * period. With no offer details the comparison is false and the result is null.
     */
    fun getOfferBillingPeriod(data: GoogleProductDetails): String? {
        return if (data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice.equals(
                stringProvider.getString(StringResources.iap_subscription_offer_free),
                ignoreCase = true
            )
        ) {
            data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(1)?.billingPeriod
        } else {
            data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod
        }
    }

    /**
     * A free first phase is skipped only for offers carrying the promo tag. For phases priced free
     * then paid, a tagged offer returns the paid price, while an untagged one returns the free
     * text.
     */
    fun getOfferPrice(data: GoogleProductDetails): String? {
        return if (data.subscriptionOfferDetails?.get(
                0
            )?.offerTags?.contains(
                stringProvider.getString(StringResources.iap_subscription_android_identifier_offertag)
            ) == true
        ) {
            if (data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice.equals(
                    stringProvider.getString(StringResources.iap_subscription_offer_free),
                    ignoreCase = true
                )
            ) {
                data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(1)?.formattedPrice
            } else {
                data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice
            }
        } else {
            data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.formattedPrice
        }
    }

    fun toProductInfo(data: GoogleProductDetails): IapSkuDetails {
        return IapSkuDetails(
            description = data.description,
            freeTrialPeriod = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.billingPeriod,
            period = getOfferBillingPeriod(data),
            currencyCode = data.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhases?.get(0)?.priceCurrencyCode,
            price = getOfferPrice(data),
            sku = data.productId,
            title = data.title,
            type = data.type,
            isPromo = data.subscriptionOfferDetails?.get(0)?.offerTags?.contains(
                stringProvider.getString(StringResources.iap_subscription_android_identifier_offertag)
            )
        )
    }
}
