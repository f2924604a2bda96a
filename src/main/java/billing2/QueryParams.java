/*
 * Immutable query parameter object carrying one product type and made only through its nested
 * Builder. build validates the type, and then the private constructor copies it from the builder.
 */
package billing2;

public final class QueryParams {
   private final String productType;

   private QueryParams(QueryParams.Builder builder) {
      this.productType = builder.productType;
   }

   QueryParams(QueryParams.Builder builder, QueryParamsMarker marker) {
      this(builder);
   }

   public static Builder newBuilder() {
      return new Builder((QueryParamsBuilderMarker)null);
   }

   public final String getProductType() {
      return this.productType;
   }

   public static class Builder {
      private String productType;

      private Builder() {
      }

      Builder(QueryParamsBuilderMarker marker) {
         this();
      }

      /**
       * Throws IllegalArgumentException when no type was set or it was set to null. Empty strings
       * pass, and the same builder may build more than once.
       */
      public QueryParams build() {
         if(this.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
         } else {
            return new QueryParams(this, (QueryParamsMarker)null);
         }
      }

      public Builder setProductType(String productType) {
         this.productType = productType;
         return this;
      }
   }
}
