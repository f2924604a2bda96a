/*
 * Builds the nested CcpaTrackingRequestWorker.Factory, handing it a CcpaTrackingRequestDelegate
 * taken from a provider. This class caches nothing, so each get() resolves the delegate again and
 * constructs a new Factory; newInstance is the direct constructor call and create only stores the
 * provider.
 */
package com.privoza.delta.myaccount.ccpa;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CcpaTrackingRequestWorker_Factory_Factory implements Factory<CcpaTrackingRequestWorker.Factory> {
  private final Provider<CcpaTrackingRequestDelegate> requestDelegateProvider;

  public CcpaTrackingRequestWorker_Factory_Factory(
      Provider<CcpaTrackingRequestDelegate> requestDelegateProvider) {
    this.requestDelegateProvider = requestDelegateProvider;
  }

  @Override
  public CcpaTrackingRequestWorker.Factory get() {
    // The delegate is resolved here rather than in the constructor, so creating this factory never
    // touches the delegate's own dependencies.
    return newInstance(requestDelegateProvider.get());
  }

  public static CcpaTrackingRequestWorker_Factory_Factory create(
      Provider<CcpaTrackingRequestDelegate> requestDelegateProvider) {
    return new CcpaTrackingRequestWorker_Factory_Factory(requestDelegateProvider);
  }

  public static CcpaTrackingRequestWorker.Factory newInstance(
      CcpaTrackingRequestDelegate requestDelegate) {
    return new CcpaTrackingRequestWorker.Factory(requestDelegate);
  }
}
