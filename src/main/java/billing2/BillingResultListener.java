/*
 * Single-method callback that receives a BillingResult from a billing call.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

public interface BillingResultListener {
   void onBillingResult(BillingResult billingResult);
}
