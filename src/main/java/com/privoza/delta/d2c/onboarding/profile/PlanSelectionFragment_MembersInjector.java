/*
 * Populates eight fields of an existing PlanSelectionFragment: a screen event handler, a config
 * manager, strings, a DalreRoHelper, an IAP interactor, an accessibility helper, telemetry, and a
 * factory for IAP connection delegates. Each comes from a stored provider that is queried once per
 * injectMembers call, in a fixed order. The fragment receives a delegate factory rather than a
 * delegate, because a PlansSelectionIapConnectionDelegate needs the fragment itself and can only
 * be built once the fragment exists. That step belongs to the fragment, through create(fragment).
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.accessibility.AccessibilityHelper;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.d2c.eventhandler.PlanSelectionScreenEventHandler;
import com.privoza.delta.d2c.onboarding.plans.PlansSelectionIapConnectionDelegate;
import com.privoza.delta.network.dalrero.DalreRoHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PlanSelectionFragment_MembersInjector implements MembersInjector<PlanSelectionFragment> {
  private final Provider<PlanSelectionScreenEventHandler> planSelectionScreenEventHandlerProvider;

  private final Provider<DcgConfigManager> dcgConfigManagerProvider;

  /**
   * Named stringProvider even though it is a Provider<StringProvider>. get returns the
   * StringProvider that is stored in the fragment.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<DalreRoHelper> dalreRoHelperProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  private final Provider<AccessibilityHelper> accessibilityHelperProvider;

  /**
   * Like stringProvider, this field is a Provider whose get yields the TelemetryProvider written
   * into the fragment.
   */
  private final Provider<TelemetryProvider> telemetryProvider;

  /**
   * Supplies a Factory, not a delegate. If this provider is the one built by
   * PlansSelectionIapConnectionDelegate_Factory_Impl.create, each get returns the same adapter, so
   * every injected fragment shares it.
   */
  private final Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider;

  /**
   * The parameter order must match the create method and the field list. The distinct Provider
   * types turn any mismatch into a compile error.
   */
  public PlanSelectionFragment_MembersInjector(
      Provider<PlanSelectionScreenEventHandler> planSelectionScreenEventHandlerProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider,
      Provider<StringProvider> stringProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider) {
    this.planSelectionScreenEventHandlerProvider = planSelectionScreenEventHandlerProvider;
    this.dcgConfigManagerProvider = dcgConfigManagerProvider;
    this.stringProvider = stringProvider;
    this.dalreRoHelperProvider = dalreRoHelperProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.accessibilityHelperProvider = accessibilityHelperProvider;
    this.telemetryProvider = telemetryProvider;
    this.planSelectionIapConnectionDelegateFactoryProvider = planSelectionIapConnectionDelegateFactoryProvider;
  }

  /**
   * Equivalent to calling the constructor, but typed as the MembersInjector interface so callers
   * stay independent of this class.
   */
  public static MembersInjector<PlanSelectionFragment> create(
      Provider<PlanSelectionScreenEventHandler> planSelectionScreenEventHandlerProvider,
      Provider<DcgConfigManager> dcgConfigManagerProvider, Provider<StringProvider> stringProvider,
      Provider<DalreRoHelper> dalreRoHelperProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<AccessibilityHelper> accessibilityHelperProvider,
      Provider<TelemetryProvider> telemetryProvider,
      Provider<PlansSelectionIapConnectionDelegate.Factory> planSelectionIapConnectionDelegateFactoryProvider) {
    return new PlanSelectionFragment_MembersInjector(planSelectionScreenEventHandlerProvider, dcgConfigManagerProvider, stringProvider, dalreRoHelperProvider, iapInteractorProvider, accessibilityHelperProvider, telemetryProvider, planSelectionIapConnectionDelegateFactoryProvider);
  }

  /**
   * Fields are filled in declaration order, with one provider query each. If any get throws, the
   * fields after it keep their previous values. For example, a failure in
   * iapInteractorProvider.get leaves the accessibility, telemetry and delegate factory fields
   * unset, while the first four are already assigned.
   */
  @Override
  public void injectMembers(PlanSelectionFragment instance) {
    // No null check on the fragment. A null instance fails here with a NullPointerException before
    // any further provider is queried.
    injectPlanSelectionScreenEventHandler(instance, planSelectionScreenEventHandlerProvider.get());
    injectDcgConfigManager(instance, dcgConfigManagerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDalreRoHelper(instance, dalreRoHelperProvider.get());
    injectIapInteractor(instance, iapInteractorProvider.get());
    injectAccessibilityHelper(instance, accessibilityHelperProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
    // Written last, so when this field is set, all eight injections in this pass have completed.
    injectPlanSelectionIapConnectionDelegateFactory(instance, planSelectionIapConnectionDelegateFactoryProvider.get());
  }

  /**
   * The InjectedFieldSignature string records which fragment field this setter assigns. The seven
   * setters below follow the same pattern.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.planSelectionScreenEventHandler")
  public static void injectPlanSelectionScreenEventHandler(PlanSelectionFragment instance,
      PlanSelectionScreenEventHandler planSelectionScreenEventHandler) {
    instance.planSelectionScreenEventHandler = planSelectionScreenEventHandler;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.dcgConfigManager")
  public static void injectDcgConfigManager(PlanSelectionFragment instance,
      DcgConfigManager dcgConfigManager) {
    // Overwrites any existing value without reading it, so calling this after injectMembers
    // replaces the injected config manager.
    instance.dcgConfigManager = dcgConfigManager;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.stringProvider")
  public static void injectStringProvider(PlanSelectionFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.dalreRoHelper")
  public static void injectDalreRoHelper(PlanSelectionFragment instance,
      DalreRoHelper dalreRoHelper) {
    instance.dalreRoHelper = dalreRoHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.iapInteractor")
  public static void injectIapInteractor(PlanSelectionFragment instance,
      IapInteractor iapInteractor) {
    // Stores the reference exactly as passed, so a null interactor leaves the field null without
    // any error here.
    instance.iapInteractor = iapInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.accessibilityHelper")
  public static void injectAccessibilityHelper(PlanSelectionFragment instance,
      AccessibilityHelper accessibilityHelper) {
    instance.accessibilityHelper = accessibilityHelper;
  }

  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.telemetryProvider")
  public static void injectTelemetryProvider(PlanSelectionFragment instance,
      TelemetryProvider telemetryProvider) {
    // Setting only this field leaves the other seven as the fragment already had them. The setters
    // do not depend on one another.
    instance.telemetryProvider = telemetryProvider;
  }

  /**
   * The field name says Plan while the type says Plans. The annotation string follows the field
   * name, so both must stay in step with the fragment's declaration.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment.planSelectionIapConnectionDelegateFactory")
  public static void injectPlanSelectionIapConnectionDelegateFactory(PlanSelectionFragment instance,
      PlansSelectionIapConnectionDelegate.Factory planSelectionIapConnectionDelegateFactory) {
    // Stores only the factory. No delegate exists until the fragment calls create(fragment) on it.
    instance.planSelectionIapConnectionDelegateFactory = planSelectionIapConnectionDelegateFactory;
  }
}
