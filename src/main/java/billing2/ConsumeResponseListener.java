/*
 * Callback receiving a BillingResult together with the purchase token string it concerns.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
   void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
