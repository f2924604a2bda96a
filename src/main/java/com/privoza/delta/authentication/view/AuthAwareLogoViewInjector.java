package com.privoza.delta.authentication.view;

import app.resources13.AuthManager;
import injector.Injector;
import com.privoza.delta.common.scheduler.SchedulerProvider;

/**
 * Field setters for the logo view's injected dependencies.
 */
public abstract class AuthAwareLogoViewInjector implements Injector {
  public static void setAuthManager(AuthAwareNetworkAndMvpdLogoView paramAuthAwareNetworkAndMvpdLogoView, AuthManager paramAuthManager) {
    paramAuthAwareNetworkAndMvpdLogoView.authManager = paramAuthManager;
  }
  
  public static void setMvpdManager(AuthAwareNetworkAndMvpdLogoView paramAuthAwareNetworkAndMvpdLogoView, SchedulerProvider paramSchedulerProvider) {
    paramAuthAwareNetworkAndMvpdLogoView.mvpdManager = paramSchedulerProvider;
  }
}
