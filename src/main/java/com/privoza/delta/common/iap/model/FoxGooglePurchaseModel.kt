/*
 * Holds a purchase item type that may be null and can be changed after construction.
 */
package com.privoza.delta.common.iap.model

data class FoxGooglePurchaseModel(var itemType: String?)
