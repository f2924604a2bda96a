/*
 * Pairs a BillingResult with an untyped list of items. Both references are stored as given, with
 * no null checks or copying.
 */
package billing2;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public final class QueryResult {
   private final List items;
   private final BillingResult result;

   public QueryResult(BillingResult result, List items) {
      this.items = items;
      this.result = result;
   }

   public final BillingResult getResult() {
      return this.result;
   }

   public final List getItems() {
      return this.items;
   }
}
