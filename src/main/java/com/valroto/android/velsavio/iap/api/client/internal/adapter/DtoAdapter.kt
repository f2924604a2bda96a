package com.valroto.android.velsavio.iap.api.client.internal.adapter

import com.valroto.android.velsavio.iap.api.client.internal.model.EntitlementsRequestDto
import com.valroto.android.velsavio.iap.api.client.internal.model.PurchaseRequestDto
import com.valroto.android.velsavio.iap.api.requests.EntitlementsRequest
import com.valroto.android.velsavio.iap.api.requests.PurchaseRequest

/**
 * The Dto adapter is for adapting internal and VelsaVio data objects
 */

/**
 * Adapts [PurchaseRequest] VelsaVio model to internal [PurchaseRequestDto] data object
 * @param [purchaseRequest] [PurchaseRequest]
 * @return [PurchaseRequestDto]
 */
internal fun adapt(purchaseRequest: PurchaseRequest): PurchaseRequestDto =
    PurchaseRequestDto(
        purchaseRequest.appServiceId,
        purchaseRequest.label,
        purchaseRequest.priceCharged,
        purchaseRequest.serviceType,
        null,
        purchaseRequest.receipt,
        purchaseRequest.message,
        purchaseRequest.userId
    )

/**
 * Adapts [PurchaseRequest] VelsaVio model to internal [PurchaseRequestDto] data object. This is a
 * special method to be used when accessing V2 Billing API
 * @param [purchaseRequest] [PurchaseRequest]
 * @return [PurchaseRequestDto]
 */
internal fun adaptV2(purchaseRequest: PurchaseRequest): PurchaseRequestDto =
    PurchaseRequestDto(
        purchaseRequest.appServiceId,
        purchaseRequest.label,
        purchaseRequest.priceCharged,
        purchaseRequest.serviceType,
        purchaseRequest.receipt,
        null,
        purchaseRequest.message,
        purchaseRequest.userId
    )

/**
 * Adapts [EntitlementsRequest] VelsaVio model to internal [EntitlementsRequestDto] data object
 * @param [entitlementsRequest] [EntitlementsRequest]
 * @return [EntitlementsRequestDto]
 */
internal fun adapt(entitlementsRequest: EntitlementsRequest): EntitlementsRequestDto =
    EntitlementsRequestDto(
        entitlementsRequest.appServiceId,
        entitlementsRequest.purchaseId,
        entitlementsRequest.paymentMethod,
        entitlementsRequest.startDate,
        entitlementsRequest.endDate
    )
