/*
 * Assembles the watch component from nine parent components supplied through a builder. Callers
 * get a Builder from builder(), pass each parent component to its setter, then call build(), which
 * checks that every one was set before constructing the private implementation. The implementation
 * answers getDcgConfigManager and getDiscoveryFullscreenInteractor by forwarding to the config and
 * common components on every call. Apart from those references it holds no state.
 */
package com.privoza.delta.watch.ui.inject;

import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.DiscoveryFullscreenInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.commonuilib.inject.CommonUiComponent;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerWatchComponentImpl {
  // Not instantiable; the static builder() is the only entry point.
  private DaggerWatchComponentImpl() {
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each setter overwrites its field, so calling one twice keeps the last value. A Builder can be
  // reused, and every build() creates a new component from whatever references are set at that
  // moment.
  public static final class Builder {
    private CommonComponent commonComponent;

    private CommonUiComponent commonUiComponent;

    private ConfigComponent configComponent;

    private NetworkComponent networkComponent;

    private DataManagerComponent dataManagerComponent;

    private VideoPlayerComponent videoPlayerComponent;

    private AuthenticationComponent authenticationComponent;

    private AnalyticsComponent analyticsComponent;

    private ProfileComponent profileComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once with a NullPointerException from
     * Preconditions.checkNotNull. A missing dependency therefore fails at the call site rather
     * than at build().
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public Builder commonUiComponent(CommonUiComponent commonUiComponent) {
      this.commonUiComponent = Preconditions.checkNotNull(commonUiComponent);
      return this;
    }

    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    public Builder networkComponent(NetworkComponent networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    public Builder dataManagerComponent(DataManagerComponent dataManagerComponent) {
      this.dataManagerComponent = Preconditions.checkNotNull(dataManagerComponent);
      return this;
    }

    public Builder videoPlayerComponent(VideoPlayerComponent videoPlayerComponent) {
      this.videoPlayerComponent = Preconditions.checkNotNull(videoPlayerComponent);
      return this;
    }

    public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
      this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
      return this;
    }

    public Builder analyticsComponent(AnalyticsComponent analyticsComponent) {
      this.analyticsComponent = Preconditions.checkNotNull(analyticsComponent);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponent) {
      this.profileComponent = Preconditions.checkNotNull(profileComponent);
      return this;
    }

    /**
     * All nine components are required. The first one left unset makes checkBuilderRequirement
     * throw an IllegalStateException naming that class, and no component is created. The checks
     * run in the same order as the constructor parameters.
     */
    public WatchComponentImpl build() {
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(commonUiComponent, CommonUiComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
      Preconditions.checkBuilderRequirement(dataManagerComponent, DataManagerComponent.class);
      Preconditions.checkBuilderRequirement(videoPlayerComponent, VideoPlayerComponent.class);
      Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
      Preconditions.checkBuilderRequirement(analyticsComponent, AnalyticsComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      return new WatchComponentImplImpl(commonComponent, commonUiComponent, configComponent, networkComponent, dataManagerComponent, videoPlayerComponent, authenticationComponent, analyticsComponent, profileComponent);
    }
  }

  // Keeps references to the parent components and resolves each exposed dependency on every call
  // instead of caching it.
  private static final class WatchComponentImplImpl implements WatchComponentImpl {
    private final ConfigComponent configComponent;

    private final CommonComponent commonComponent;

    private final WatchComponentImplImpl watchComponentImplImpl = this;

    private WatchComponentImplImpl(CommonComponent commonComponent, CommonUiComponent commonUiComponent,
        ConfigComponent configComponent, NetworkComponent networkComponent,
        DataManagerComponent dataManagerComponent, VideoPlayerComponent videoPlayerComponent,
        AuthenticationComponent authenticationComponent, AnalyticsComponent analyticsComponent,
        ProfileComponent profileComponent) {

      this.configComponent = configComponent;
      this.commonComponent = commonComponent;


    }

    /**
     * Delegates to the config component every time. If that component returns null,
     * checkNotNullFromComponent turns it into a NullPointerException instead of passing it on.
     */
    @Override
    public DcgConfigManager getDcgConfigManager() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager());
    }

    /**
     * Follows the same forwarding and null rule as the config manager, but goes through the common
     * component.
     */
    @Override
    public DiscoveryFullscreenInteractor getDiscoveryFullscreenInteractor() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryFullscreenInteractor());
    }
  }
}
