/*
 * Hosts the onboarding flow. On first creation it loads a network manager off the main thread,
 * then on the main thread puts an onboarding provider fragment in the container and registers
 * itself as that fragment's listener. Fragment callbacks end the activity with RESULT_OK on
 * activation or RESULT_CANCELED when the flow finishes, and they open links in a separate web
 * activity.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.network.NetworkManagerImpl;

import app.activation.OnboardingFragment;
import app.activation.OnboardingProviderFragment;

import app.resources13.LayoutResources;
import app.resources13.ResourceIds;

import functions.Actions;
import inflate.InflaterContext;
import logging.Logger;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ActivationPromptActivity extends AppCompatActivity implements OnboardingFragment.OnboardingListener, OnboardingProviderFragment.OnboardingListener {
  private OnboardingProviderFragment onboardProviderFragment;
  
  /**
   * Kept so onDestroy can cancel a load that is still pending; it stays null when the activity is
   * recreated from saved state.
   */
  private Disposable networkManagerDisposable;
  
  private void onNetworkManagerLoaded(NetworkManagerImpl paramNetworkManagerImpl) {
    // A null manager leaves the screen without a fragment.
    if (paramNetworkManagerImpl != null)
      showOnboardingFragment(paramNetworkManagerImpl); 
  }
  
  private static void logLoadError(Throwable paramThrowable) {
    Logger.appLogger.error(paramThrowable, "There was an error loading the network manager.");
  }
  
  private void showOnboardingFragment(NetworkManagerImpl paramNetworkManagerImpl) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    this.onboardProviderFragment = OnboardingProviderFragment.newInstance();
    // replace removes any fragment already in the container; onConfigurationChanged looks the
    // fragment up by this tag.
    transaction.replace(ResourceIds.fragment_container, this.onboardProviderFragment, "OnboardProviderFragment");
    this.onboardProviderFragment.setListener(this);
    transaction.commit();
  }
  
  @Override
  protected void attachBaseContext(Context paramContext) {
    super.attachBaseContext(InflaterContext.wrap(paramContext));
  }
  
  @Override
  public void finish() {
    // -1 is RESULT_OK, so any plain finish() reports success; onFinished skips this override to
    // report cancellation instead.
    setResult(-1);
    super.finish();
  }
  
  @Override
  public void onActivationSucceeded() {
    setResult(-1);
    finish();
  }
  
  @Override
  public void onFinished() {
    setResult(0);
    super.finish();
  }
  
  @Override
  public void onConfigurationChanged(Configuration paramConfiguration) {
    super.onConfigurationChanged(paramConfiguration);
    FragmentManager fragmentManager = getSupportFragmentManager();
    Fragment fragment = fragmentManager.findFragmentByTag("OnboardProviderFragment");
    // Detaching and then attaching rebuilds the fragment's view so it picks up resources for the
    // new configuration, but only once the fragment reports it is finished.
    if (fragment instanceof OnboardingFragment && ((OnboardingFragment)fragment).isFinished()) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.detach(fragment);
      transaction.attach(fragment);
      transaction.commit();
    } 
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, so larger screens can rotate freely.
    if (!CommonUtils.isSmallScreen(getResources()))
      setRequestedOrientation(-1); 
    super.onCreate(paramBundle);
    if (getSupportActionBar() != null)
      getSupportActionBar().hide(); 
    setContentView(LayoutResources.activity_onboarding);
    // This runs only on first creation, because after recreation the fragment manager restores the
    // fragment. The load runs on an io thread, and the result arrives on the main thread, where
    // the fragment transaction is committed. Errors are only logged.
    if (paramBundle == null)
      this.networkManagerDisposable = NetworkManagerImpl.provideNetworkManager(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(networkManager -> onNetworkManagerLoaded((NetworkManagerImpl)networkManager)).subscribe(Actions.emptyConsumer(), ActivationPromptActivity::logLoadError); 
  }
  
  @Override
  protected void onDestroy() {
    setResult(0);
    // Disposing the load keeps its callback from committing a transaction on a destroyed activity.
    if (this.networkManagerDisposable != null)
      this.networkManagerDisposable.dispose(); 
    super.onDestroy();
  }
  
  @Override
  public void openWebPage(String paramString) {
    startActivity(GenericWebActivity.createIntent(this, paramString));
  }
}
