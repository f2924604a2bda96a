/*
 * Describes a package by service and order ids, name, payment method, status and product ids.
 */
package billing

data class PackageDetail(
    val serviceId: String,
    val orderId: String,
    val serviceName: String,
    val paymentMethod: String,
    val status: String,
    val productIds: List<String>
)
