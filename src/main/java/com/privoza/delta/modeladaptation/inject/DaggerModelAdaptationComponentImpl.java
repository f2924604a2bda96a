/*
 * Assembles a component that supplies a PlayabilityNavigationVisitor from two parent components.
 * The builder collects both parents, and initialize wraps their accessors as providers. Those
 * providers feed a visitor factory, which is wrapped so the first visitor it builds is cached and
 * returned on every later getPlayabilityNavigationVisitor call. Nothing is resolved at build time:
 * the application and the interactor are first fetched when the visitor is first requested.
 */
package com.privoza.delta.modeladaptation.inject;

import android.app.Application;

import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityNavigationVisitor;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileComponent;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

public final class DaggerModelAdaptationComponentImpl implements ModelAdaptationComponentImpl {
  private Provider<Application> getApplicationProvider;

  private Provider<ProfileAccountInteractor> getProfileInteractorProvider;

  private Provider<PlayabilityNavigationVisitor> providePlayabilityNavigationVisitorProvider;

  /**
   * Private so that construction goes through Builder, which has already checked that both
   * components are present.
   */
  private DaggerModelAdaptationComponentImpl(CommonComponent commonComponentParam, ProfileComponent profileComponentParam) {

    initialize(commonComponentParam, profileComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CommonComponent commonComponentParam,
      final ProfileComponent profileComponentParam) {
    this.getApplicationProvider = new CommonComponentApplicationProvider(commonComponentParam);
    this.getProfileInteractorProvider = new ProfileComponentProfileInteractorProvider(profileComponentParam);
    // SingleCheck memoizes, so the factory runs only on the first get and the parent accessors are
    // called once rather than on every request. Both providers must be assigned before this line
    // because the factory captures them.
    this.providePlayabilityNavigationVisitorProvider = SingleCheck.provider(ModelAdaptationModule_ProvidePlayabilityNavigationVisitorFactory.create(getApplicationProvider, getProfileInteractorProvider));
  }

  @Override
  public PlayabilityNavigationVisitor getPlayabilityNavigationVisitor() {
    return providePlayabilityNavigationVisitorProvider.get();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private ProfileComponent profileComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonComponent commonComponentParam) {
      // Passing null throws NullPointerException at once rather than at build time.
      this.commonComponent = Preconditions.checkNotNull(commonComponentParam);
      return this;
    }

    public Builder profileComponent(ProfileComponent profileComponentParam) {
      this.profileComponent = Preconditions.checkNotNull(profileComponentParam);
      return this;
    }

    public ModelAdaptationComponentImpl build() {
      // An unset component throws IllegalStateException here, so build fails fast instead of
      // failing later inside a provider.
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
      return new DaggerModelAdaptationComponentImpl(commonComponent, profileComponent);
    }
  }

  /**
   * Defers the parent lookup until get() is called. A null application becomes a
   * NullPointerException with a message instead of being passed on.
   */
  private static class CommonComponentApplicationProvider implements Provider<Application> {
    private final CommonComponent commonComponent;

    CommonComponentApplicationProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(commonComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileComponentProfileInteractorProvider implements Provider<ProfileAccountInteractor> {
    private final ProfileComponent profileComponent;

    ProfileComponentProfileInteractorProvider(ProfileComponent profileComponent) {
      this.profileComponent = profileComponent;
    }

    @Override
    public ProfileAccountInteractor get() {
      return Preconditions.checkNotNull(profileComponent.getProfileAccountInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
