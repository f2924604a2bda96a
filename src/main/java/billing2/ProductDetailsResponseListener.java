/*
 * Callback receiving a BillingResult and an untyped List of product details.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface ProductDetailsResponseListener {
   void onProductDetailsResponse(BillingResult billingResult, List productDetails);
}
