/*
 * Implements the factory interface that takes an activity and a view model by forwarding each call
 * to a wrapped factory, and offers itself to the injection graph as a provider of a single
 * instance.
 */
package com.briveria.foxnation.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.IapViewModel2;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LaunchViewIapConnectionDelegate_Factory_Impl implements LaunchViewIapConnectionDelegate.Factory {
  private final LaunchViewIapConnectionDelegate_Factory delegateFactory;

  LaunchViewIapConnectionDelegate_Factory_Impl(
      LaunchViewIapConnectionDelegate_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LaunchViewIapConnectionDelegate create(AppCompatActivity appCompatActivity,
      IapViewModel2 viewModel) {
    // Both runtime arguments pass through unchanged and in the same order.
    return delegateFactory.create(appCompatActivity, viewModel);
  }

  public static Provider<LaunchViewIapConnectionDelegate.Factory> create(
      LaunchViewIapConnectionDelegate_Factory delegateFactory) {
    // InstanceFactory returns this same wrapper on every get, so all injection sites share one
    // factory object.
    return InstanceFactory.create(new LaunchViewIapConnectionDelegate_Factory_Impl(delegateFactory));
  }
}
