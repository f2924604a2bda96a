/*
 * Wraps a single purchase token behind a Builder. The builder keeps the token until build, which
 * refuses null, constructs a blank record and then sets its token field privately, so callers only
 * receive the finished object.
 */
package billing2;

public final class PurchaseRecord {
   private String token;

   PurchaseRecord(PurchaseRecordMarker marker) {
   }

   private void assignToken(String token) {
      this.token = token;
   }

   public static Builder newBuilder() {
      return new Builder((PurchaseRecordBuilderMarker)null);
   }

   public String getToken() {
      return this.token;
   }

   public static final class Builder {
      private String token;

      Builder(PurchaseRecordBuilderMarker marker) {
      }

      /**
       * A null token throws IllegalArgumentException, and any non-null string, including an empty
       * one, is stored.
       */
      public PurchaseRecord build() {
         String purchaseToken = this.token;
         if(purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
         } else {
            PurchaseRecord record = new PurchaseRecord((PurchaseRecordMarker)null);
            record.assignToken(purchaseToken);
            return record;
         }
      }

      public Builder setToken(String token) {
         this.token = token;
         return this;
      }
   }
}
