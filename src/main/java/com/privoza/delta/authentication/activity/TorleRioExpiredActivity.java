/*
 * Shows a TorleRioExpiredFragment in the onboarding layout and turns its callbacks into the
 * activity result. onStartAuth finishes with RESULT_OK (-1), while onSkip and onCompletion finish
 * with RESULT_CANCELED (0). Unlike the other onboarding hosts, onCreate installs the fragment on
 * every creation. onConfigurationChanged rebuilds the fragment's view when it asks for a reload.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.commonuilib.CommonUtils;

import com.privoza.delta.authentication.fragment.OnboardFragment;
import com.privoza.delta.authentication.fragment.TorleRioExpiredFragment;

import app.resources13.LayoutResources;
import app.resources13.ResourceIds;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TorleRioExpiredActivity extends AppCompatActivity implements OnboardFragment.OnboardingFragmentListener, TorleRioExpiredFragment.TorleRioExpiredListener {
  public static Intent createIntent(Context paramContext) {
    return new Intent(paramContext, TorleRioExpiredActivity.class);
  }
  
  /**
   * Replace removes any fragment already in the container, such as one restored after recreation,
   * so only one instance stays. The listener is set on the new instance before commit.
   */
  private void showPreviewFragment() {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    TorleRioExpiredFragment torleRioExpiredFragment = TorleRioExpiredFragment.getInstance();
    transaction.replace(ResourceIds.fragment_container, torleRioExpiredFragment, "TorleRioExpiredFragment");
    torleRioExpiredFragment.setTorleRioExpiredListener(this);
    transaction.commit();
  }
  
  @Override
  public void onStartAuth() {
    setResult(-1);
    finish();
  }
  
  @Override
  public void onSkip() {
    setResult(0);
    finish();
  }
  
  @Override
  protected void attachBaseContext(Context paramContext) {
    // ViewPumpContextWrapper wraps the base context so that view inflation in this activity passes
    // through ViewPump.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(paramContext));
  }
  
  @Override
  public void onCompletion() {
    // Completion is handled exactly like a skip, giving RESULT_CANCELED.
    onSkip();
  }
  
  @Override
  public void onConfigurationChanged(Configuration paramConfiguration) {
    super.onConfigurationChanged(paramConfiguration);
    FragmentManager fragmentManager = getSupportFragmentManager();
    // This uses the same tag as showPreviewFragment. The reload check below applies only if that
    // fragment is also an OnboardFragment.
    Fragment fragment = fragmentManager.findFragmentByTag("TorleRioExpiredFragment");
    // Detaching and reattaching rebuilds the fragment's view for the new configuration when it asks for a reload.
    if (fragment instanceof OnboardFragment && ((OnboardFragment)fragment).doReloadOnConfigChange()) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.detach(fragment);
      transaction.attach(fragment);
      transaction.commit();
    } 
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    // -1 requests an unspecified orientation on screens that are not small, letting them rotate.
    if (!CommonUtils.isSmallScreen(getResources()))
      setRequestedOrientation(-1); 
    super.onCreate(paramBundle);
    if (getSupportActionBar() != null)
      getSupportActionBar().hide(); 
    setContentView(LayoutResources.activity_onboarding);
    // This runs even when state is restored, so a freshly created fragment replaces the restored
    // one.
    showPreviewFragment();
  }
}
