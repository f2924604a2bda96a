/*
 * Static setters that write dependencies into the package-visible fields of an
 * AuthAwareNetworkAndMvpdLogoView, in the form that Dagger members injectors take.
 */
package com.privoza.delta.authentication.view;

import app.resources13.AuthManager;
import dagger.MembersInjector;
import com.privoza.delta.common.scheduler.SchedulerProvider;

public abstract class AuthAwareLogoViewInjector implements MembersInjector<AuthAwareNetworkAndMvpdLogoView> {
  public static void setAuthManager(AuthAwareNetworkAndMvpdLogoView paramAuthAwareNetworkAndMvpdLogoView, AuthManager paramAuthManager) {
    paramAuthAwareNetworkAndMvpdLogoView.authManager = paramAuthManager;
  }
  
  public static void setMvpdManager(AuthAwareNetworkAndMvpdLogoView paramAuthAwareNetworkAndMvpdLogoView, SchedulerProvider paramSchedulerProvider) {
    paramAuthAwareNetworkAndMvpdLogoView.mvpdManager = paramSchedulerProvider;
  }
}
