/*
 * Shows a web page inside a GenericWebFragment. The static factories build an Intent carrying the
 * url and a voting flag. onCreate reads both extras and, on first creation only, adds the fragment
 * to the webview container under the tag FRAGMENT_WEB_VIEW.
 */
package com.privoza.delta.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;

import app.resources13.LayoutResources;
import app.resources13.ResourceIds;
import logging.Logger;

public class GenericWebActivity extends AppCompatActivity {
  public static Intent createIntent(Context paramContext, String paramString) {
    // Plain pages are just voting intents with the flag set to false.
    return createVotingIntent(paramContext, paramString, false);
  }
  
  public static Intent createVotingIntent(Context paramContext, String paramString, boolean paramBoolean) {
    return new Intent(paramContext, GenericWebActivity.class)
      .putExtra("url", paramString)
      .putExtra("EXTRA_IS_VOTING", paramBoolean);
  }
  
  @Override
  protected void onCreate(Bundle paramBundle) {
    boolean bool;
    // -1 clears any requested orientation on screens that are not small.
    if (!CommonUtils.isSmallScreen(getResources()))
      setRequestedOrientation(-1); 
    super.onCreate(paramBundle);
    if (getSupportActionBar() != null)
      getSupportActionBar().hide(); 
    setContentView(LayoutResources.generic_webview);
    // The Intent must carry extras, as both factories provide. A missing url key yields null.
    String str = getIntent().getExtras().getString("url");
    // A missing EXTRA_IS_VOTING key reads as false.
    if (getIntent().getExtras().getBoolean("EXTRA_IS_VOTING")) {
      bool = true;
    } else {
      bool = false;
    } 
    Logger.appLogger.debug("WebViewActivity", new Object[] { "in onCreate" });
    Logger.appLogger.debug("WebViewActivity", new Object[] { "url: " + str });
    Logger.appLogger.debug("WebViewActivity", new Object[] { "isVoting: " + bool });
    // With saved state the fragment manager restores the tagged fragment itself, so adding here
    // again would stack a duplicate.
    if (paramBundle == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(ResourceIds.webview_container, GenericWebFragment.Companion.newInstance(str, bool), "FRAGMENT_WEB_VIEW");
      transaction.commit();
    } 
  }
}
