/*
 * Callback receiving a BillingResult and an untyped List of purchase entries.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface QueryPurchasesResponseListener {
   void onQueryPurchasesResponse(BillingResult billingResult, List purchases);
}
