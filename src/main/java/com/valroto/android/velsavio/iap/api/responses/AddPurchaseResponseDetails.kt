/*
 * Groups an AddPurchaseResponse with its GooglePurchase and HTTP status code; identifier is
 * optional and defaults to null.
 */
package com.valroto.android.velsavio.iap.api.responses

import com.valroto.android.velsavio.core.http.HttpStatusCode
import com.valroto.android.velsavio.iap.api.inappbilling.google.model.GooglePurchase

data class AddPurchaseResponseDetails(
    val addPurchasesResponse: AddPurchaseResponse,
    val googlePurchaseModel: GooglePurchase,
    val httpStatusCode: HttpStatusCode,
    val identifier: String? = null
)
