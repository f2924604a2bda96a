/*
 * Callback pair: one method takes a BillingResult, the other takes nothing.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

public interface BillingSetupListener {
   void onBillingServiceDisconnected();

   void onBillingSetupFinished(BillingResult billingResult);
}
