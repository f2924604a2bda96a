/*
 * Converts Amazon in-app purchasing SDK responses into the library's own Amazon models through
 * overloaded adapt functions. Each one takes a nullable input and builds a model with null or
 * default fields when that input is null, instead of throwing. Response adapters hand their nested
 * parts to the smaller adapters: receipts go to the receipt adapter, user data to the user data
 * adapter, and each product to the product adapter, which also copies promotions and their plans.
 * When a response is null, its request id becomes the text "null", because Kotlin's toString on a
 * null receiver returns that.
 */
package com.valroto.android.velsavio.iap.api.client.internal.adapter

import com.amazon.device.iap.model.Product
import com.amazon.device.iap.model.ProductDataResponse
import com.amazon.device.iap.model.ProductType
import com.amazon.device.iap.model.PurchaseResponse
import com.amazon.device.iap.model.PurchaseUpdatesResponse
import com.amazon.device.iap.model.Receipt
import com.amazon.device.iap.model.UserDataResponse
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonProduct
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonProductType
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPromotion
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPromotionPlan
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPurchaseHistoryModel
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPurchaseModel
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonPurchaseUpdatesModel
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonSkuDetails
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.AmazonUserDataModel
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.VelsaVioAmazonRequestStatus
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.PurchaseStatus
import com.valroto.android.velsavio.iap.api.inappbilling.amazon.model.UserData

/**
 * The Amazon adapter is to adapt platform specific data models to VelsaVio data models.
 * This allows for a clean separation between platform specific and VelsaVio.
 */

/**
 * Adapts [PurchaseResponse] to [AmazonPurchaseModel]
 * @param [purchaseResponse] [Amazon] purchase response
 * @return [AmazonPurchaseModel]
 */
@Suppress("DEPRECATION")
fun adapt(purchaseResponse: PurchaseResponse?): AmazonPurchaseModel =
    AmazonPurchaseModel(
        purchaseResponse?.receipt?.let { adapt(it) },
        purchaseResponse?.requestId.toString(),
        when (purchaseResponse?.requestStatus) {
            // A null response, or a status not listed here, gives a null purchase status rather
            // than FAILED. This is unlike the other response adapters, which fall back to
            // NOT_SUPPORTED.
            PurchaseResponse.RequestStatus.ALREADY_PURCHASED -> PurchaseStatus.ALREADY_PURCHASED
            PurchaseResponse.RequestStatus.FAILED -> PurchaseStatus.FAILED
            PurchaseResponse.RequestStatus.INVALID_SKU -> PurchaseStatus.INVALID_SKU
            PurchaseResponse.RequestStatus.NOT_SUPPORTED -> PurchaseStatus.NOT_SUPPORTED
            PurchaseResponse.RequestStatus.SUCCESSFUL -> PurchaseStatus.SUCCESSFUL
            else -> null
        },
        purchaseResponse?.userData?.let { adapt(it) }
    )

/**
 * Adapts [ProductDataResponse] to [AmazonProduct]
 * @param [productDataResponse] [Amazon] product data response
 * @return [AmazonProduct]
 */
@Suppress("DEPRECATION")
fun adapt(productDataResponse: ProductDataResponse?): AmazonProduct =
    AmazonProduct(
        HashMap<String, AmazonSkuDetails>().apply {
            // Copies the SDK's product map one entry at a time into a new HashMap. A null response
            // or a null product map leaves the map empty, just as unavailable SKUs fall back to an
            // empty set.
            productDataResponse?.productData?.forEach {
                // Keeps the SDK's key and adapts the value, so a response with three SKUs gives a
                // map of three AmazonSkuDetails under the same keys.
                this[it.key] = adapt(it.value)
            }
        },
        productDataResponse?.requestId.toString(),
        when (productDataResponse?.requestStatus) {
            // Any status other than SUCCESSFUL or FAILED becomes NOT_SUPPORTED, and so does a null
            // response, so callers always receive a non-null status.
            ProductDataResponse.RequestStatus.SUCCESSFUL -> VelsaVioAmazonRequestStatus.SUCCESSFUL
            ProductDataResponse.RequestStatus.FAILED -> VelsaVioAmazonRequestStatus.FAILED
            else -> VelsaVioAmazonRequestStatus.NOT_SUPPORTED
        },
        productDataResponse?.unavailableSkus ?: emptySet()
    )

/**
 * Adapts [Product] to [AmazonSkuDetails]
 * @param [product] product data response
 * @return [AmazonSkuDetails]
 */
@Suppress("DEPRECATION")
fun adapt(product: Product?): AmazonSkuDetails =
    AmazonSkuDetails(
        product?.coinsReward?.toString(),
        product?.description,
        product?.price,
        when (product?.productType) {
            // The same mapping appears in the receipt adapter. A null product, or a type not
            // listed here, gives a null product type.
            ProductType.SUBSCRIPTION -> AmazonProductType.SUBSCRIPTION
            ProductType.CONSUMABLE -> AmazonProductType.CONSUMABLE
            ProductType.ENTITLED -> AmazonProductType.ENTITLED
            else -> null
        },
        product?.sku,
        product?.smallIconUrl,
        product?.title,
        product?.promotions?.let { mutableList ->
            ArrayList<AmazonPromotion>(mutableList.size).apply {
                // Promotions are copied in source order into a list sized to the source. When the
                // SDK gives no promotion list, the field stays null rather than becoming an empty
                // list.
                for (item in mutableList) {
                    // Each promotion keeps its promotion type unchanged, and only its plans are
                    // rebuilt.
                    add(
                        AmazonPromotion(
                            item.promotionType,
                            item.promotionPlans?.let {
                                // Plans follow the same rule as promotions: a null plan list stays
                                // null. A promotion with two plans gives two AmazonPromotionPlan
                                // entries in the same order.
                                ArrayList<AmazonPromotionPlan>(it.size).apply {
                                    for (plan in it) {
                                        // Period, price and cycle count are copied as they are,
                                        // with no parsing or conversion.
                                        add(
                                            AmazonPromotionPlan(
                                                plan.promotionPricePeriod,
                                                plan.promotionPrice,
                                                plan.promotionPriceCycles
                                            )
                                        )
                                    }
                                }
                            }
                        )
                    )
                }
            }
        },
        product?.freeTrialPeriod,
        product?.subscriptionPeriod
    )

/**
 * Adapts [Receipt] to [AmazonPurchaseHistoryModel]
 * @param [receipt] purchase receipt
 * @return [AmazonPurchaseHistoryModel]
 */
@Suppress("DEPRECATION")
fun adapt(receipt: Receipt?): AmazonPurchaseHistoryModel =
    AmazonPurchaseHistoryModel(
        receipt?.cancelDate,
        when (receipt?.productType) {
            // A null receipt gives a model whose fields are all null, including the product type.
            // The cancel date, purchase date, receipt id and SKU pass through unchanged.
            ProductType.SUBSCRIPTION -> AmazonProductType.SUBSCRIPTION
            ProductType.CONSUMABLE -> AmazonProductType.CONSUMABLE
            ProductType.ENTITLED -> AmazonProductType.ENTITLED
            else -> null
        },
        receipt?.purchaseDate,
        receipt?.receiptId,
        receipt?.sku
    )

/**
 * Adapts [com.amazon.device.iap.model.UserData] to [UserData]
 * @param [userData] [Amazon] user data
 * @return [UserData]
 */
@Suppress("DEPRECATION")
fun adapt(userData: com.amazon.device.iap.model.UserData?): UserData =
    UserData(
        userId = userData?.userId,
        marketplace = userData?.marketplace
    )

/**
 * Adapts [UserDataResponse] to [AmazonUserDataModel]
 * @param [userDataResponse] [Amazon] user data response
 * @return [AmazonUserDataModel]
 */
@Suppress("DEPRECATION")
fun adapt(userDataResponse: UserDataResponse?): AmazonUserDataModel =
    AmazonUserDataModel(
        userDataResponse?.requestId.toString(),
        when (userDataResponse?.requestStatus) {
            // The status falls back to NOT_SUPPORTED as in the product adapter. User data is
            // adapted only when present and is otherwise left null.
            UserDataResponse.RequestStatus.SUCCESSFUL -> VelsaVioAmazonRequestStatus.SUCCESSFUL
            UserDataResponse.RequestStatus.FAILED -> VelsaVioAmazonRequestStatus.FAILED
            else -> VelsaVioAmazonRequestStatus.NOT_SUPPORTED
        },
        userDataResponse?.userData?.let { adapt(it) }
    )

/**
 * Adapts [PurchaseUpdatesResponse] to [AmazonPurchaseUpdatesModel]
 * @param [response] [Amazon] purchase updates response
 * @param [purchaseReceipts] [List] of [AmazonPurchaseHistoryModel]
 * @return [AmazonPurchaseUpdatesModel]
 */
@Suppress("DEPRECATION")
fun adapt(
    response: PurchaseUpdatesResponse?,
    purchaseReceipts: List<AmazonPurchaseHistoryModel> = emptyList()
): AmazonPurchaseUpdatesModel =
    AmazonPurchaseUpdatesModel(
        response?.hasMore() ?: false,
        purchaseReceipts,
        response?.requestId.toString(),

        when (response?.requestStatus) {
            // The receipts in the result come from the purchaseReceipts argument, not from the
            // response, so callers must adapt them first. hasMore is false for a null response,
            // and the status falls back to NOT_SUPPORTED.
            PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL -> VelsaVioAmazonRequestStatus.SUCCESSFUL
            PurchaseUpdatesResponse.RequestStatus.FAILED -> VelsaVioAmazonRequestStatus.FAILED
            else -> VelsaVioAmazonRequestStatus.NOT_SUPPORTED
        },

        response?.userData?.let { adapt(it) }
    )
