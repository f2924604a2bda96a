/*
 * Groups string-backed constants. PurchaseVersion and PurchaseType override toString to return
 * their stored text, so interpolating V2 yields "purchase" and PURCHASE_TYPE_GOOGLE yields
 * "Google". Environment exposes its text as envName and keeps the default toString.
 */
package com.valroto.android.velsavio.iap.api.enums

class Enum {

    enum class PurchaseVersion(private val purchaseVersion: String) {
        V1("addPurchase"), V2("purchase");

        override fun toString(): String {
            return purchaseVersion
        }
    }



    enum class Environment(val envName: String) {
        DEV("dev"), STAGE("stage"), PROD("prod"),
        TEST("test")
    }

    enum class PurchaseType(private val purchaseType: String) {
        PURCHASE_TYPE_GOOGLE("Google"), PURCHASE_TYPE_AMAZON("Amazon");

        override fun toString(): String {
            return purchaseType
        }
    }

    enum class BillingServiceType {
        GOOGLE_BILLING, AMAZON_BILLING
    }
}
