/*
 * Holds one purchase token and is created through its nested Builder. setToken records the value,
 * and build checks it, creates an empty Purchase2, then assigns the token through the private
 * assignToken.
 */
package billing2;

public final class Purchase2 {
   private String token;

   Purchase2(Purchase2Marker marker) {
   }

   private void assignToken(String token) {
      this.token = token;
   }

   public static Builder newBuilder() {
      return new Builder((Purchase2BuilderMarker)null);
   }

   public String getToken() {
      return this.token;
   }

   public static final class Builder {
      private String token;

      Builder(Purchase2BuilderMarker marker) {
      }

      /**
       * Reads the token once into a local, throws IllegalArgumentException when it is null, and
       * accepts an empty string.
       */
      public Purchase2 build() {
         String purchaseToken = this.token;
         if(purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
         } else {
            Purchase2 purchase = new Purchase2((Purchase2Marker)null);
            purchase.assignToken(purchaseToken);
            return purchase;
         }
      }

      public Builder setToken(String token) {
         this.token = token;
         return this;
      }
   }
}
