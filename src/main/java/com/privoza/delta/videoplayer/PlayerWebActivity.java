/*
 * Shows a web page inside a GenericWebFragment, full screen. It locks the orientation by screen
 * size, hides the action bar and inflates the container layout. On first creation only, it adds a
 * fragment built from the intent's "url" and "EXTRA_IS_VOTING" extras.
 */
package com.privoza.delta.videoplayer;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.fragment.GenericWebFragment;

import logging.Logger2;

/**
 * Web view to provide basic browser functionality of showing a webpage.
 */
public class PlayerWebActivity extends AppCompatActivity {

    /*
     * Set orientation according to screen size.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Small screens follow the sensor in portrait only, and larger screens in landscape only.
        if (CommonUtils.isSmallScreen(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        setContentView(LayoutIds.generic_webview);


        // Both values are read from getExtras(), so the launching intent must carry extras. A
        // missing "url" gives null, and a missing voting flag gives false.
        String url = getIntent().getExtras().getString("url");
        boolean isVotingUrl = getIntent().getExtras().getBoolean("EXTRA_IS_VOTING");

        Logger2.appLogger.log("WebViewActivity", "in onCreate");
        Logger2.appLogger.log("WebViewActivity", "url: " + url);
        Logger2.appLogger.log("WebViewActivity", "isVoting: " + isVotingUrl);

        // On recreation the fragment manager restores the earlier fragment itself. Adding only
        // when there is no saved state keeps a second copy out of webview_container.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(ViewIds.webview_container, GenericWebFragment.Companion.newInstance(url, isVotingUrl), "FRAGMENT_WEB_VIEW");
            transaction.commit();
        }
    }
}
