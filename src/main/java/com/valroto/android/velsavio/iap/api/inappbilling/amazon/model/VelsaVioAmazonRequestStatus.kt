/*
 * Three request outcomes whose toString gives a label such as NotSupported instead of
 * NOT_SUPPORTED.
 */
package com.valroto.android.velsavio.iap.api.inappbilling.amazon.model

enum class VelsaVioAmazonRequestStatus(private val statusName: String) {
    SUCCESSFUL("Successful"), FAILED("Failed"), NOT_SUPPORTED("NotSupported");

    override fun toString(): String {
        return statusName
    }
}
