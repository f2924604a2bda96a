/*
 * Wires the forgot-password screen's object graph for Dagger in two levels. The activity
 * component, built from an AppCompatActivity plus a D2cComponent and a CommonComponent, owns one
 * ResetPasswordDelegate and adapts the parent components' D2CScreenRepository, SchedulerProvider
 * and StringProvider into providers. Each fragment component, made from that activity component,
 * builds a ForgotPasswordFragment, a LoginViewModel through its factory, one
 * ForgotPasswordViewDelegate and the set of lifecycle observers the fragment receives. The
 * fragment and its view delegate depend on each other, so the fragment provider starts as a
 * placeholder that is filled in only after everything depending on it exists.
 */
package com.privoza.delta.d2c.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.inject.ActivityNode;
import com.privoza.delta.common.inject.ActivityNode_Factory;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.onboarding.ResetPasswordListener;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentComponent;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentModule_ProvideAsFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordFragment_Factory;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegate;
import com.privoza.delta.d2c.onboarding.login.ForgotPasswordViewDelegate_Factory;
import com.privoza.delta.d2c.onboarding.login.LoginViewModel;
import com.privoza.delta.d2c.onboarding.login.LoginViewModel_Factory_Factory;
import com.privoza.delta.datamanager.D2CScreenRepository;
import com.google.common.collect.ImmutableSet;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerForgotPasswordActivityComponent {
  private DaggerForgotPasswordActivityComponent() {
  }

  // Entry point; all three builder setters must be called before build, or build throws.
  public static ForgotPasswordActivityComponent.Builder builder() {
    return new Builder();
  }

  // Adapts D2cComponent to a Provider; it asks the component on every get instead of caching, and
  // a null result fails with a NullPointerException.
  private static final class GetD2CScreenRepositoryProvider implements Provider<D2CScreenRepository> {
    private final D2cComponent d2cComponent;

    GetD2CScreenRepositoryProvider(D2cComponent d2cComponent) {
      this.d2cComponent = d2cComponent;
    }

    @Override
    public D2CScreenRepository get() {
      return Preconditions.checkNotNullFromComponent(d2cComponent.getD2CScreenRepository());
    }
  }

  // Same adapter pattern, reading the scheduler provider from CommonComponent on each get.
  private static final class GetSchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final CommonComponent commonComponent;

    GetSchedulerProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }
  }

  // Same adapter pattern for the string provider; a null from CommonComponent also throws here.
  private static final class GetStringProviderProvider implements Provider<StringProvider> {
    private final CommonComponent commonComponent;

    GetStringProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getStringProvider());
    }
  }

  // Collects the three inputs: each setter rejects null at once, and build checks that none was
  // skipped, throwing IllegalStateException that names the missing type. Calling a setter again
  // replaces the earlier value.
  private static final class Builder implements ForgotPasswordActivityComponent.Builder {
    private AppCompatActivity activity;

    private D2cComponent d2cComponent;

    private CommonComponent commonComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder d2cComponent(D2cComponent d2cComponent) {
      this.d2cComponent = Preconditions.checkNotNull(d2cComponent);
      return this;
    }

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public ForgotPasswordActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(d2cComponent, D2cComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      return new ForgotPasswordActivityComponentImpl(d2cComponent, commonComponent, activity);
    }
  }

  // Per-fragment graph; each instance has its own fragment and view delegate, while the
  // reset-password delegate and repository providers come from the enclosing activity component.
  private static final class ForgotPasswordFragmentComponentImpl implements ForgotPasswordFragmentComponent {
    private final ForgotPasswordFragmentComponentImpl forgotPasswordFragmentComponentImpl = this;

    private final ForgotPasswordActivityComponentImpl forgotPasswordActivityComponentImpl;

    private Provider<ForgotPasswordFragment> forgotPasswordFragmentProvider;

    private Provider<LoginViewModel.Factory> factoryProvider;

    private Provider<LoginViewModel> providesLoginViewModelProvider;

    private Provider<LifecycleObserver> provideAsProvider;

    private Provider<ForgotPasswordViewDelegate> forgotPasswordViewDelegateProvider;

    private Provider<Set<LifecycleObserver>> forFragmentSetOfLifecycleObserverProvider;

    private ForgotPasswordFragmentComponentImpl(
        ForgotPasswordActivityComponentImpl forgotPasswordActivityComponentImpl) {
      this.forgotPasswordActivityComponentImpl = forgotPasswordActivityComponentImpl;

      // Runs in the constructor so every provider field is set before getFragment or
      // getLifecycleObservers can be called.
      initialize();

    }

    /**
     * Calls the module directly with the scoped view delegate, so every call passes it the same
     * delegate.
     */
    private LifecycleObserver provideAs() {
      return ForgotPasswordFragmentModule_ProvideAsFactory.provideAs(forgotPasswordViewDelegateProvider.get());
    }

    /**
     * Order matters: the placeholder must exist before the factories that capture it, and
     * setDelegate runs last because the fragment factory needs the finished observer-set provider.
     * A get on the placeholder before setDelegate throws IllegalStateException.
     */
    private void initialize() {
      this.forgotPasswordFragmentProvider = new DelegateFactory<>();
      // Unscoped, so each get creates a new LoginViewModel.Factory from the activity component's
      // three providers.
      this.factoryProvider = LoginViewModel_Factory_Factory.create(forgotPasswordActivityComponentImpl.getD2CScreenRepositoryProvider, forgotPasswordActivityComponentImpl.getSchedulerProvider, forgotPasswordActivityComponentImpl.getStringProvider);
      // Unscoped, but in this graph its only consumer is the scoped view delegate, so it is
      // invoked once per delegate built.
      this.providesLoginViewModelProvider = ForgotPasswordFragmentModule_ProvidesLoginViewModelFactory.create((Provider) forgotPasswordFragmentProvider, factoryProvider);
      // DoubleCheck keeps one view delegate per fragment component; it shares the activity's
      // single ResetPasswordDelegate and the repository adapter.
      this.forgotPasswordViewDelegateProvider = DoubleCheck.provider(ForgotPasswordViewDelegate_Factory.create((Provider) forgotPasswordFragmentProvider, providesLoginViewModelProvider, (Provider) forgotPasswordActivityComponentImpl.resetPasswordDelegateProvider, forgotPasswordActivityComponentImpl.getD2CScreenRepositoryProvider));
      this.provideAsProvider = ForgotPasswordFragmentModule_ProvideAsFactory.create(forgotPasswordViewDelegateProvider);
      // Sized for two single-value contributions and no collection contributions; a new set is
      // built on each get, and a null contribution throws.
      this.forFragmentSetOfLifecycleObserverProvider = SetFactory.<LifecycleObserver>builder(2, 0).addProvider(provideAsProvider).addProvider(forgotPasswordViewDelegateProvider).build();
      // Closes the cycle: the placeholder now forwards to a scoped fragment provider, so every
      // caller in this component gets the same fragment.
      DelegateFactory.setDelegate(forgotPasswordFragmentProvider, DoubleCheck.provider(ForgotPasswordFragment_Factory.create(forFragmentSetOfLifecycleObserverProvider)));
    }

    @Override
    public ForgotPasswordFragment getFragment() {
      // Returns the cached fragment; the first call builds it together with its observer set and
      // view delegate.
      return forgotPasswordFragmentProvider.get();
    }

    @Override
    public Set<LifecycleObserver> getLifecycleObservers() {
      // Builds the set directly instead of through the set provider, with the same two members in
      // the same order; ImmutableSet.of keeps insertion order, holds one element if both are the
      // same object, and throws on null.
      return ImmutableSet.<LifecycleObserver>of(provideAs(), forgotPasswordViewDelegateProvider.get());
    }
  }

  // Each build makes a fresh fragment component bound to the same activity component.
  private static final class ForgotPasswordFragmentComponentBuilder implements ForgotPasswordFragmentComponent.Builder {
    private final ForgotPasswordActivityComponentImpl forgotPasswordActivityComponentImpl;

    private ForgotPasswordFragmentComponentBuilder(
        ForgotPasswordActivityComponentImpl forgotPasswordActivityComponentImpl) {
      this.forgotPasswordActivityComponentImpl = forgotPasswordActivityComponentImpl;
    }

    @Override
    public ForgotPasswordFragmentComponent build() {
      return new ForgotPasswordFragmentComponentImpl(forgotPasswordActivityComponentImpl);
    }
  }

  // Activity-level graph; it holds the providers that fragment components read through their
  // back-reference.
  private static final class ForgotPasswordActivityComponentImpl implements ForgotPasswordActivityComponent {
    private final ForgotPasswordActivityComponentImpl forgotPasswordActivityComponentImpl = this;

    private Provider<D2CScreenRepository> getD2CScreenRepositoryProvider;

    private Provider<SchedulerProvider> getSchedulerProvider;

    private Provider<StringProvider> getStringProvider;

    private Provider<AppCompatActivity> activityProvider;

    private Provider<ActivityNode> activityNodeProvider;

    private Provider<ResetPasswordDelegate> resetPasswordDelegateProvider;

    private ForgotPasswordActivityComponentImpl(D2cComponent d2cComponent,
        CommonComponent commonComponent, AppCompatActivity activity) {

      initialize(d2cComponent, commonComponent, activity);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final D2cComponent d2cComponent,
        final CommonComponent commonComponent, final AppCompatActivity activity) {
      // Wraps the supplied activity so factories can request it through a provider; ActivityNode
      // is unscoped, so a new node is made each time one is needed.
      this.activityProvider = InstanceFactory.create(activity);
      this.activityNodeProvider = ActivityNode_Factory.create(activityProvider);
      // DoubleCheck caches one ResetPasswordDelegate, shared by getResetPasswordListener and every
      // fragment component made from this activity component.
      this.resetPasswordDelegateProvider = DoubleCheck.provider(ResetPasswordDelegate_Factory.create(activityNodeProvider));
      this.getD2CScreenRepositoryProvider = new GetD2CScreenRepositoryProvider(d2cComponent);
      this.getSchedulerProvider = new GetSchedulerProviderProvider(commonComponent);
      this.getStringProvider = new GetStringProviderProvider(commonComponent);
    }

    @Override
    public ResetPasswordListener getResetPasswordListener() {
      // Returns the ResetPasswordDelegate as its listener type; repeated calls yield the same
      // object.
      return resetPasswordDelegateProvider.get();
    }

    @Override
    public ForgotPasswordFragmentComponent.Builder getForgotPasswordFragmentComponentBuilder() {
      // Passes this component so the new fragment component can reach its providers.
      return new ForgotPasswordFragmentComponentBuilder(forgotPasswordActivityComponentImpl);
    }
  }
}
