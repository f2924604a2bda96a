/*
 * Callback taking a BillingResult and an untyped List of purchases.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchasesUpdatedListener {
   void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
