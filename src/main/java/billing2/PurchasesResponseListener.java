/*
 * Callback receiving a BillingResult and an untyped List of purchases.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesResponseListener {
   void onPurchasesResponse(BillingResult billingResult, List purchases);
}
