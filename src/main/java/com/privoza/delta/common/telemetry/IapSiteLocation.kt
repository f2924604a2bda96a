/*
 * Constant telemetry site-location labels for in-app purchase steps, each formed by putting a
 * shared prefix before the step name.
 */
package com.privoza.delta.common.telemetry

object IapSiteLocation {

    /**
     * Private prefix, so every public label reads as "Iap Interactor <step>", for example "Iap
     * Interactor startConnection".
     */
    private const val IAP_INTERACTOR = "Iap Interactor"
    const val START_CONNECTION = "$IAP_INTERACTOR startConnection"
    const val GET_PURCHASE_HISTORY = "$IAP_INTERACTOR getPurchaseHistory"
    const val GET_PURCHASE = "$IAP_INTERACTOR getPurchase"
    const val GET_CURRENT_SUBS = "$IAP_INTERACTOR getCurrentSubscriptions"
    const val GET_SUBS_DETAILS = "$IAP_INTERACTOR getSubscriptionDetails"
    const val LAUNCH_PURCHASE_FLOW = "$IAP_INTERACTOR launchPurchaseFlow"
    const val END_CONNECTION = "$IAP_INTERACTOR endConnection"
    const val UPDATE_FOX_BACKEND = "$IAP_INTERACTOR updateFoxBackEnd"

}
