package transport.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable product entry: an id plus a raw, untyped extras list.
 */
public final class ProductInfo {

    private final String productId;
    private final List extras;

    ProductInfo(String productId, List extras) {
        this.productId = productId;
        this.extras = extras;
    }

    /**
     * @return new builder for the {@code ProductInfo} entity.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public List getExtras() {
        return extras;
    }

    public String getProductId() {
        return productId;
    }

    private static final ProductInfo DEFAULT =
            new Builder().build();

    /**
     * This class is a builder for {@link ProductInfo} with some reasonable defaults.
     */
    public static final class Builder {

        /**
         * This defaults to empty, not null. The setter still accepts null.
         */
        private String productId = "";
        private List extras = new ArrayList<>();

        Builder() {
        }

        public Builder setProductId(String productIdParam) {
            this.productId = productIdParam;
            return this;
        }

        /**
         * The caller's list is kept, not copied. build() wraps it as a view, so later changes to
         * it show through. A null list makes build() throw NullPointerException.
         */
        public Builder setExtras(List extrasParam) {
            this.extras = extrasParam;
            return this;
        }

        /**
         * @return A new instance of {@link ProductInfo} with the configured values.
         */
        public ProductInfo build() {
            return new ProductInfo(productId, Collections.unmodifiableList(extras));
        }
    }
}
