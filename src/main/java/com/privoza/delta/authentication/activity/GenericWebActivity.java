/*
 * Shows one web page fragment for a URL passed in the intent, with a flag that selects voting
 * mode. Callers build the intent through the static factories, so the extra keys match what
 * onCreate reads.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;

import app.resources13.LayoutResources;
import app.resources13.ResourceIds;
import logging.Logger;

public class GenericWebActivity extends AppCompatActivity {
  public static Intent createIntent(Context context, String url) {
    // Plain pages always use non-voting mode.
    return createVotingIntent(context, url, false);
  }
  
  public static Intent createVotingIntent(Context context, String url, boolean isVoting) {
    return new Intent(context, GenericWebActivity.class)
      .putExtra("url", url)
      .putExtra("EXTRA_IS_VOTING", isVoting);
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    boolean isVoting;
    if (!CommonUtils.isSmallScreen(getResources()))
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); 
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null)
      getSupportActionBar().hide(); 
    setContentView(LayoutResources.generic_webview);
    String url = getIntent().getExtras().getString("url");
    // getBoolean returns false when the extra is absent, so an intent built without the flag opens
    // in non-voting mode.
    if (getIntent().getExtras().getBoolean("EXTRA_IS_VOTING")) {
      isVoting = true;
    } else {
      isVoting = false;
    } 
    Logger.appLogger.debug("WebViewActivity", new Object[] { "in onCreate" });
    Logger.appLogger.debug("WebViewActivity", new Object[] { "url: " + url });
    Logger.appLogger.debug("WebViewActivity", new Object[] { "isVoting: " + isVoting });
    // The fragment is added only on first creation. After a configuration change, the fragment
    // manager restores the existing one, and adding it again would put a second web fragment in
    // the container.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(ResourceIds.webview_container, GenericWebFragment.Companion.newInstance(url, isVoting), "FRAGMENT_WEB_VIEW");
      transaction.commit();
    } 
  }
}
