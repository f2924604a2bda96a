/*
 * Builds the single and yearly subscription plans. Config supplies the SKU pair, billing details
 * are fetched for those SKUs, and a prior-purchase check decides whether the introductory price
 * can be used. Missing details for either SKU abort the call with an exception.
 */
package app.subscription2

import app.common.Outcome
import app.di5.Supplier
import app.subscription.MlpScreenResult
import app.subscription.NationPurchasePlan
import config.mapping.getPricePair
import iap.IapInteractor
import iap.hasPurchases
import iap.queryDetails
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SubscriptionRepository(
    private val dalvoLioRepository: Supplier<ConfigSource>,
    private val iapInteractor: Supplier<IapInteractor>,
) : SubscriptionSource {

    override suspend fun fetchSubscriptionPlans() = coroutineScope {
        // Runs in parallel with the config read; if a later step throws, coroutineScope cancels
        // it.
        val hasPurchasesDeferred = async { iapInteractor.get().hasPurchases() }
        val priceItemsDeferred = async { dalvoLioRepository.get().getPricePair() }

        val (singlePrice, yearPrice) = priceItemsDeferred.await()
        // Order matters: index 0 is the single SKU and index 1 is the yearly one, as read back
        // below.
        val priceSkus = listOf(singlePrice.sku, yearPrice.sku)

        val skuDetailsList = iapInteractor.get().queryDetails(priceSkus)

        // A null SKU becomes an empty key, and among duplicate SKUs the last entry wins.
        val skuDetailsMap = skuDetailsList.associateBy { it.sku.orEmpty() }

        if (skuDetailsMap.keys.containsAll(priceSkus).not()) {
            throw Exception(
                "Required subscriptions are not available from Iap" +
                        " - keys = ${skuDetailsMap.keys.joinToString(",")}" +
                        " - provided keys = ${priceSkus.joinToString(",")}"
            )
        }

        val skuDetailsSingle = skuDetailsMap[priceSkus.first()]!!
        val skuDetailsYear = skuDetailsMap[priceSkus[1]]!!

        // This is true only when hasPurchases returns false, so any earlier purchase removes the
        // introductory price.
        val canUseIntroductionPrice = hasPurchasesDeferred.await().not()

        val singlePlan: NationPurchasePlan = skuDetailsSingle.toPlanItem(singlePrice.showBadge)
        val yearPlan: NationPurchasePlan = skuDetailsYear.toPlanItem(yearPrice.showBadge)

        Outcome.Success(
            MlpScreenResult(canUseIntroductionPrice, yearPlan, singlePlan)
        )
    }

    companion object
}
