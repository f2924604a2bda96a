/*
 * Logo view that shows the current provider's logo next to the network logo while the auth token
 * is unexpired. When init completes it injects its AuthManager through the authentication
 * component and draws once. While attached it follows the auth state and redraws whenever the
 * provider display name changes, and it also redraws on every visibility change.
 */
package com.privoza.delta.authentication.view;

import android.content.Context;
import android.util.AttributeSet;

import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import io.reactivex.disposables.Disposable;
import logging.Logger;
import com.privoza.delta.common.scheduler.SchedulerProvider;

public class AuthAwareNetworkAndMvpdLogoView extends NetworkAndMvpdLogoView {
  AuthManager authManager;
  
  SchedulerProvider schedulerProvider;
  
  public AuthAwareNetworkAndMvpdLogoView(Context paramContext, AttributeSet paramAttributeSet) {
    this(paramContext, paramAttributeSet, 0);
  }
  
  public AuthAwareNetworkAndMvpdLogoView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  /**
   * Mapping to the display name and applying distinctUntilChanged means state emissions that keep
   * the same provider cause no redraw. An error is only logged, and it ends this subscription.
   */
  private Disposable getLoginStatusSubscription() {
    return this.authManager.getAuthState().map(paramAuthState -> paramAuthState.getCurrentMvpdProviderDisplayName()).distinctUntilChanged().subscribe(paramString -> onLoginStatusChanged(paramString), AuthAwareNetworkAndMvpdLogoView::logRefreshError);
  }
  
  private void onLoginStatusChanged(String paramString) {
    refreshMvpdLogo();
  }
  
  private static void logRefreshError(Throwable paramThrowable) {
    Logger.appLogger.warn(paramThrowable, "something stopped us from refreshing mvpd logo");
  }
  
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // getLoginStatusSubscription dereferences authManager, so injection in onInitComplete must
    // already have run. The subscription is stored in the parent's compositeDisposable.
    this.compositeDisposable.add(getLoginStatusSubscription());
  }
  
  @Override
  protected void onInitComplete() {
    super.onInitComplete();
    AuthenticationComponentKt.getAuthenticationComponent(getContext()).inject(this);
    refreshMvpdLogo();
  }
  
  @Override
  public void setVisibility(int paramInt) {
    super.setVisibility(paramInt);
    refreshMvpdLogo();
  }
  
  public void refreshMvpdLogo() {
    // 0 is View.VISIBLE, so invisible or gone views skip the update entirely.
    if (getVisibility() == 0) {
      Logger.appLogger.tag("Auth Logo").debug("Is token expired: " + this.authManager.isCurrentTokenExpired());
      // With an expired token the logo URL is not touched, so any logo set earlier stays.
      if (!this.authManager.isCurrentTokenExpired())
        setMvpdLogoUrl(this.authManager.getCurrentProviderLogo()); 
    } 
  }
}
