/*
 * Describes one subscribed package by its service, order, name, payment method and product ids.
 */
package com.privoza.delta.common.iap.model

data class PackageDetail(
    val serviceId: String,
    val orderId: String,
    val serviceName: String,
    val paymentMethod: String,
    val productIds: List<ProductId>
)
