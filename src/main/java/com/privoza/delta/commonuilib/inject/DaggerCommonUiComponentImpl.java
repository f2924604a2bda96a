/*
 * Dagger component that supplies the common UI formatters and injects views using three parent
 * components. The Builder collects CommonComponent, ConfigComponent and CMSComponent, and build()
 * hands them to a private implementation that keeps them for its lifetime. The component caches
 * nothing itself: every getDateFormatter() builds a new DateFormatter, getTimeFormatter() asks the
 * module each time, and inject() pulls fresh dependencies from the parents on each call.
 */
package com.privoza.delta.commonuilib.inject;

import com.privoza.delta.commonuilib.formatter.DateFormatter;
import com.privoza.delta.commonuilib.formatter.TimeFormatter;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView_MembersInjector;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.inject.CMSComponent;

import dagger.internal.Preconditions;

public final class DaggerCommonUiComponentImpl {
  private DaggerCommonUiComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter replaces any earlier value and returns this builder for chaining; checkNotNull
   * throws a NullPointerException at once for a null argument.
   */
  public static final class Builder {
    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private CMSComponent cMSComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder cMSComponent(CMSComponent cMSComponent) {
      this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
      return this;
    }

    /**
     * All three parents are required: if any setter was skipped, checkBuilderRequirement throws an
     * IllegalStateException naming the missing type before a component is built.
     */
    public CommonUiComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      return new CommonUiComponentImplImpl(commonComponent, configComponent, cMSComponent);
    }
  }

  private static final class CommonUiComponentImplImpl implements CommonUiComponentImpl {
    private final CommonComponent commonComponent;

    private final ConfigComponent configComponent;

    private final CMSComponent cMSComponent;

    private final CommonUiComponentImplImpl commonUiComponentImplImpl = this;

    private CommonUiComponentImplImpl(CommonComponent commonComponent,
        ConfigComponent configComponent, CMSComponent cMSComponent) {

      this.commonComponent = commonComponent;
      this.configComponent = configComponent;
      this.cMSComponent = cMSComponent;
    }

    @Override
    public DateFormatter getDateFormatter() {
      // A new DateFormatter is created on every call, using the date provider and string provider
      // taken from the common component.
      return new DateFormatter(Preconditions.checkNotNullFromComponent(commonComponent.getDateProvider()), Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider()));
    }

    @Override
    public TimeFormatter getTimeFormatter() {
      // Calls the factory's static method, so no factory instance is created here.
      return CommonUiModule_Companion_ProvideTimeFormatterFactory.provideTimeFormatter();
    }

    @Override
    public void inject(NetworkAndMvpdLogoView target) {
      // The target's fields are set in place; the returned instance is not used here.
      injectNetworkAndMvpdLogoView(target);
    }

    /**
     * The config repository comes from configComponent.getDcgConfigRepository(), and the feature
     * flag reader comes from cMSComponent.getFeatureFlagReader(). Both are wired by field injection.
     */
    private NetworkAndMvpdLogoView injectNetworkAndMvpdLogoView(NetworkAndMvpdLogoView instance) {
      // checkNotNullFromComponent throws a NullPointerException if a parent component returns
      // null, before that value reaches the view.
      NetworkAndMvpdLogoView_MembersInjector.injectDcgConfigRepository(instance, Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
      NetworkAndMvpdLogoView_MembersInjector.injectFeatureFlagReader(instance, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
      return instance;
    }
  }
}
