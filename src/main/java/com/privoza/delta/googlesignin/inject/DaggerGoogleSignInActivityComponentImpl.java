/*
 * Builds the object graph for a sign-in screen. A builder collects the activity and two parent
 * components, and the component wires providers from those inputs to two interactors: one backed
 * by the classic sign-in client and one backed by the one-tap client. Build config, shared
 * preferences and the profile account interactor are pulled from the parent components on demand.
 * The clients, the begin request and both repositories are created once on first use and then
 * reused for the component's lifetime.
 */
package com.privoza.delta.googlesignin.inject;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInInteractor;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate;
import com.privoza.delta.common.googlesignin.GoogleOneTapSignInPersistenceDelegate_Factory;
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.googlesignin.GoogleOneTapSignInRepository;
import com.privoza.delta.googlesignin.GoogleOneTapSignInRepository_Factory;
import com.privoza.delta.googlesignin.GoogleSignInRepository;
import com.privoza.delta.googlesignin.GoogleSignInRepository_Factory;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.inject.ProfileCoreComponent;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Serves only as an entry point; the private constructor blocks instances, so callers start from
 * builder().
 */
@DaggerGenerated
public final class DaggerGoogleSignInActivityComponentImpl {
  private DaggerGoogleSignInActivityComponentImpl() {
  }

  /**
   * Returns a fresh, empty builder on each call, and all three setters must be called before
   * build().
   */
  public static GoogleSignInActivityComponentImpl.Builder builder() {
    return new Builder();
  }

  /**
   * Setters store their value and return the same builder for chaining; calling a setter twice
   * keeps the last value.
   */
  private static final class Builder implements GoogleSignInActivityComponentImpl.Builder {
    private CommonComponent commonComponent;

    private ProfileCoreComponent profileCoreComponent;

    private FragmentActivity activity;

    @Override
    public Builder activity(FragmentActivity activity) {
      // Rejects null at once with a NullPointerException rather than leaving build() to report the
      // input as missing.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public Builder profileCoreComponent(ProfileCoreComponent profileCoreComponent) {
      this.profileCoreComponent = Preconditions.checkNotNull(profileCoreComponent);
      return this;
    }

    @Override
    public GoogleSignInActivityComponentImpl build() {
      // A missing input throws IllegalStateException naming the absent type, and the checks run in
      // this order, so an unset activity is reported first even when the others are also unset.
      Preconditions.checkBuilderRequirement(activity, FragmentActivity.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(profileCoreComponent, ProfileCoreComponent.class);
      return new GoogleSignInActivityComponentImplImpl(commonComponent, profileCoreComponent, activity);
    }
  }

  /**
   * Holds one provider per binding; initialize fills the fields once and nothing reassigns them,
   * so every getter reads from the same wiring.
   */
  private static final class GoogleSignInActivityComponentImplImpl implements GoogleSignInActivityComponentImpl {
    private final GoogleSignInActivityComponentImplImpl googleSignInActivityComponentImplImpl = this;

    private Provider<FragmentActivity> activityProvider;

    private Provider<GoogleSignInClient> provideGoogleSignInClientProvider;

    private Provider<GoogleSignInRepository> googleSignInRepositoryProvider;

    private Provider<SignInClient> provideGoogleOneTapSignInClientProvider;

    private Provider<BeginSignInRequest> provideGoogleOneTapBeginSignInRequestProvider;

    private Provider<GoogleOneTapSignInPersistenceDelegate> googleOneTapSignInPersistenceDelegateProvider;

    private Provider<ProfileAccountInteractor> getProfileAccountInteractorProvider;

    private Provider<GoogleOneTapSignInRepository> googleOneTapSignInRepositoryProvider;

    private Provider<BuildConfigProvider> getBuildConfigProvider;

    private Provider<SharedPreferences> getSharedPreferencesProvider;

    private GoogleSignInActivityComponentImplImpl(CommonComponent commonComponent,
        ProfileCoreComponent profileCoreComponentParam, FragmentActivity activityParam) {

      initialize(commonComponent, profileCoreComponentParam, activityParam);
    }

    /**
     * The order of assignment matters: each factory captures the provider fields passed to it at
     * creation, so a field used as an argument must already be set or the factory would hold null.
     * For example, the build-config provider is set before the sign-in client and the begin
     * request that depend on it.
     */
    private void initialize(final CommonComponent commonComponent,
        final ProfileCoreComponent profileCoreComponentParam, final FragmentActivity activityParam) {
      // Wraps the given activity so each get() returns that same instance, which keeps the
      // activity referenced for as long as the component is reachable.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Not cached: each get() asks the common component again, though only the cached consumers
      // below call it, once each on their first use.
      this.getBuildConfigProvider = new GetBuildConfigProviderProvider(commonComponent);
      // DoubleCheck caches the first result behind thread-safe double-checked locking, so at most
      // one client exists per component.
      this.provideGoogleSignInClientProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleSignInClientFactory.create(activityProvider, getBuildConfigProvider));
      this.googleSignInRepositoryProvider = DoubleCheck.provider(GoogleSignInRepository_Factory.create(provideGoogleSignInClientProvider));
      this.provideGoogleOneTapSignInClientProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleOneTapSignInClientFactory.create(activityProvider));
      this.provideGoogleOneTapBeginSignInRequestProvider = DoubleCheck.provider(GoogleSignInModule_Companion_ProvideGoogleOneTapBeginSignInRequestFactory.create(getBuildConfigProvider));
      this.getSharedPreferencesProvider = new GetSharedPreferencesProvider(commonComponent);
      // SingleCheck also caches, but without locking, so concurrent first calls from several
      // threads may construct more than one delegate.
      this.googleOneTapSignInPersistenceDelegateProvider = SingleCheck.provider(GoogleOneTapSignInPersistenceDelegate_Factory.create(getSharedPreferencesProvider));
      this.getProfileAccountInteractorProvider = new GetProfileAccountInteractorProvider(profileCoreComponentParam);
      // Assigned last because it needs the one-tap client, the begin request, the persistence
      // delegate and the profile account interactor, all set above.
      this.googleOneTapSignInRepositoryProvider = DoubleCheck.provider(GoogleOneTapSignInRepository_Factory.create(provideGoogleOneTapSignInClientProvider, provideGoogleOneTapBeginSignInRequestProvider, (Provider) googleOneTapSignInPersistenceDelegateProvider, getProfileAccountInteractorProvider));
    }

    @Override
    public GoogleSignInInteractor getGoogleSignInInteractor() {
      // Returns the same repository instance on every call, created lazily on the first, because
      // its provider is cached.
      return googleSignInRepositoryProvider.get();
    }

    @Override
    public GoogleOneTapSignInInteractor getGoogleOneTapSignInInteractor() {
      return googleOneTapSignInRepositoryProvider.get();
    }

    /**
     * Exposes a parent-component getter as a Provider; it calls through on every get() and turns a
     * null result into a NullPointerException.
     */
    private static final class GetBuildConfigProviderProvider implements Provider<BuildConfigProvider> {
      private final CommonComponent commonComponent;

      GetBuildConfigProviderProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public BuildConfigProvider get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getBuildConfigProvider());
      }
    }

    private static final class GetSharedPreferencesProvider implements Provider<SharedPreferences> {
      private final CommonComponent commonComponent;

      GetSharedPreferencesProvider(CommonComponent commonComponent) {
        this.commonComponent = commonComponent;
      }

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences());
      }
    }

    private static final class GetProfileAccountInteractorProvider implements Provider<ProfileAccountInteractor> {
      private final ProfileCoreComponent profileCoreComponent;

      GetProfileAccountInteractorProvider(ProfileCoreComponent profileCoreComponent) {
        this.profileCoreComponent = profileCoreComponent;
      }

      @Override
      public ProfileAccountInteractor get() {
        return Preconditions.checkNotNullFromComponent(profileCoreComponent.getProfileAccountInteractor());
      }
    }
  }
}
