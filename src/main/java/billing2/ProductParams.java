/*
 * Immutable holder of one product type string that can only be made through its nested Builder.
 * newBuilder hands out a fresh Builder and setProductType stores the value. build checks the value
 * before the private constructor copies it into a new ProductParams.
 */
package billing2;

public final class ProductParams {
   private final String productType;

   private ProductParams(ProductParams.Builder builder) {
      this.productType = builder.productType;
   }

   ProductParams(ProductParams.Builder builder, ProductParamsMarker marker) {
      this(builder);
   }

   public static Builder newBuilder() {
      return new Builder((ProductParamsBuilderMarker)null);
   }

   public final String getProductType() {
      return this.productType;
   }

   public static class Builder {
      private String productType;

      private Builder() {
      }

      Builder(ProductParamsBuilderMarker marker) {
         this();
      }

      /**
       * Only null is rejected, so an empty string passes. Because the value is copied, later
       * setter calls on the same builder don't change objects already built.
       */
      public ProductParams build() {
         if(this.productType == null) {
            throw new IllegalArgumentException("Product type must be set");
         } else {
            return new ProductParams(this, (ProductParamsMarker)null);
         }
      }

      public Builder setProductType(String productType) {
         this.productType = productType;
         return this;
      }
   }
}
