/*
 * Builds a GoogleBillingIapSdkProviderComponent from a CommonComponent and a CMSComponent gathered
 * by a Builder. build() checks that both were set, then constructs the implementation, which
 * declares no methods of its own.
 */
package com.privoza.delta.googlebilling.inject;

import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.inject.CMSComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerGoogleBillingIapSdkProviderComponent {
  private DaggerGoogleBillingIapSdkProviderComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The constructor has an empty body; the two parameters only pass through the Builder's
   * requirement checks.
   */
  private static final class GoogleBillingIapSdkProviderComponentImpl implements GoogleBillingIapSdkProviderComponent {
    private final GoogleBillingIapSdkProviderComponentImpl googleBillingIapSdkProviderComponentImpl = this;

    private GoogleBillingIapSdkProviderComponentImpl(CommonComponent commonComponentParam,
        CMSComponent cMSComponentParam) {
    }
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    /**
     * @deprecated The module instance is not used by the component; this method is a no-op.
     */
    @Deprecated
    public Builder googleBillingModule(GoogleBillingModule googleBillingModule) {
      // Even though it has no other effect, this still throws NullPointerException on a null
      // argument.
      Preconditions.checkNotNull(googleBillingModule);
      return this;
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    /**
     * Rejects null at once; calling it again replaces the earlier value.
     */
    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if commonComponent or cMSComponent was never set; calling the
     * deprecated module setter does not satisfy either check.
     */
    public GoogleBillingIapSdkProviderComponent build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new GoogleBillingIapSdkProviderComponentImpl(commonComponent, cMSComponent);
    }
  }
}
