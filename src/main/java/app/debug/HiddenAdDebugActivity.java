/*
 * Debug screen for editing the ad-debug and site-section override strings, picking a location
 * override, setting a content-viewed seconds value in debug builds, and switching environments.
 * onCreate injects dependencies, binds views, fills them from the current feature flag values and
 * records the environment selected on open in initialSeconds. refreshEnvChanged compares the
 * current selection with that snapshot to set envChanged. Text fields are written to the override
 * writer on every onPause, and the location is written when LocationOverrideActivity returns a
 * result. Leaving through the toolbar, Done or back saves the seconds value, then shows the
 * environment dialog if envChanged is set, or finishes otherwise.
 */
package app.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.account.AuthService;
import app.analytics.SegmentWrapper;
import app.analytics6.StateProvider;
import app.di7.AppConfig;
import app.featureflags.FeatureFlags;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import app.profile.ProfileAccountInteractor;
import app.resources13.AuthManager;
import app.resources15.ViewIds;
import app.ui.instrumentation.ViewInstrumentation;
import app.util6.EditTextUtils;
import app.livescreen.LiveScreenRefresher;

import analytics.core.AnalyticsProvider;

import zenvelia.ZenveLiaDialog;
import zenvelia.EnvironmentSwitcher;

import com.privoza.delta.common.EnvironmentOverride;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.JsonConverter;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.inject.ApplicationComponentAccess;

import logging.Logger2;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import review.ReviewPromptInteractor;

import app.overrides.FeatureFlagWriter;
import app.overrides.FeatureFlagWriterHelper;

public abstract class HiddenAdDebugActivity extends AppCompatActivity {

    private EditText adDebugEdit;
    private TextView adDebugTitle;
    private EditText siteSectionEdit;
    private TextView siteSectionTitle;
    private TextView resetButton;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView doneButton;
    private TextView selectedLocationText;
    private TextView secondsLabel;
    private EditText secondsEdit;
    private TextView disclaimerText;
    private TextView userIdText;

    private int initialSeconds = 0;
    private boolean envChanged = false;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected EnvironmentSwitcher presenter;

    FeatureFlags featureFlags;

    AuthManager tracker;

    FeatureFlagReader debugStorage;

    FeatureFlagWriter debugOverrides;

    ConfigService configService;

    ProfileAccountInteractor adRequestFactory;

    JsonConverter sessionTracker;

    public EnvironmentSettings environment;

    public AppConfig navigator;

    dagger.Lazy userIdProvider;

    public TorleRioFacade dialogHelper;

    io.reactivex.Single metricsHandle;

    AuthService tokenManager;

    SegmentWrapper pageHelper;

    StringProvider resources;

    ReviewPromptInteractor secondsConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first: bindViews and the flag reads below use debugStorage,
        // resources and the other injected fields, which are unset until inject runs.
        ApplicationComponentAccess.getAppComponent(this).inject(this);
        // The layout is set before bindViews so its findViewById calls can resolve the views.
        setContentView(app.resources15.LayoutIds.activity_hidden_ad_debug);

        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().u(true);

        ViewInstrumentation.setTextCharSequence(toolbarTitle, "Debug Menu");

        String adDebugTitleText = resources.getString(app.resources15.StringResources.debugMode_adDebug);
        ViewInstrumentation.setTextCharSequence(adDebugTitle, adDebugTitleText);

        String ssaiTitleText = resources.getString(app.resources15.StringResources.debugMode_ssaiOverride);
        ViewInstrumentation.setTextCharSequence(siteSectionTitle, ssaiTitleText);

        // TextUtils.isEmpty is true for both null and "", so a missing or blank stored value
        // leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(debugStorage, FeatureFlagKey.AD_DEBUG_STRING))) {
            ViewInstrumentation.setTextCharSequence(adDebugEdit, FeatureReaderExtensionsKt.currentStringFeatureFlag(debugStorage, FeatureFlagKey.AD_DEBUG_STRING));
        }

        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(debugStorage, FeatureFlagKey.SITE_SECTION_DEBUG_STRING))) {
            ViewInstrumentation.setTextCharSequence(siteSectionEdit, FeatureReaderExtensionsKt.currentStringFeatureFlag(debugStorage, FeatureFlagKey.SITE_SECTION_DEBUG_STRING));
        }

        // userIdProvider is a raw dagger.Lazy, so the value from get() must be cast before asking
        // it for the unique user id.
        ViewInstrumentation.setTextCharSequence(
                userIdText, ((StateProvider) userIdProvider.get()).getUniqueUserId(AnalyticsProvider.SEGMENT)
        );

        toolbar.setNavigationOnClickListener(v -> onToolbarNavigate(v));
        doneButton.setOnClickListener(v -> onDoneClicked(v));
        resetButton.setOnClickListener(v -> onResetClicked(v));

        // The environment selected on open becomes the baseline. With no selection, initialSeconds
        // stays 0, and refreshEnvChanged compares against that same 0.
        EnvironmentOverride selectedEnv = environment.getSelectedEnvironment();
        if (selectedEnv != null) {
            initialSeconds = selectedEnv.getNameResId();
        }

        // The presenter is built after injection because every argument except this activity is an
        // injected field.
        presenter = new EnvironmentSwitcher(
                tokenManager,
                adRequestFactory,
                this,
                configService,
                sessionTracker,
                environment
        );

        updateSecondsVisibility();
        // Called right after the snapshot, so envChanged starts false. For example, an environment
        // with id 5 sets initialSeconds to 5, and 5 != 5 is false.
        refreshEnvChanged();
    }

    private void bindViews() {
        adDebugEdit = findViewById(ViewIds.editTextAdDebug);
        adDebugTitle = findViewById(ViewIds.textViewAdDebugTitle);
        siteSectionEdit = findViewById(ViewIds.editTextSiteSection);
        siteSectionTitle = findViewById(ViewIds.textViewSiteSectionTitle);
        resetButton = findViewById(ViewIds.tvReset);
        toolbar = findViewById(ViewIds.toolbarHiddenDebug);
        toolbarTitle = findViewById(ViewIds.textViewToolbarText);
        doneButton = findViewById(ViewIds.textViewAdDebugDone);
        selectedLocationText = findViewById(ViewIds.selected_location_override);
        userIdText = findViewById(ViewIds.textViewSegmentUserId);

        // The label shows the last chosen location name, or "None Selected" when the stored name
        // is null or empty.
        String previousItem = FeatureReaderExtensionsKt.currentStringFeatureFlag(debugStorage, FeatureFlagKey.PREVIOUS_ITEM_SELECTED);
        if (TextUtils.isEmpty(previousItem)) {
            ViewInstrumentation.setTextCharSequence(selectedLocationText, "None Selected");
        } else {
            ViewInstrumentation.setTextCharSequence(selectedLocationText, previousItem);
        }

        Button searchButton = findViewById(ViewIds.search_locations_button);
        searchButton.setOnClickListener(this::openLocationSearch);

        secondsLabel = findViewById(ViewIds.seconds_content_viewed);
        secondsEdit = findViewById(ViewIds.et_seconds_content_viewed);
        disclaimerText = findViewById(ViewIds.content_viewed_disclaimer);
    }

    /**
     * Writes "" to all five override keys and clears both fields. Clearing the fields matters
     * because onPause writes their text back. refreshEnvChanged must run after setOverride(null)
     * so envChanged matches the new selection before the next exit.
     */
    private void resetOverrides() {
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, "", 400);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.LATITUDE_DEBUG_VALUE, "", 400);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, "", 400);
        EditTextUtils.clear(adDebugEdit);
        EditTextUtils.clear(siteSectionEdit);
        ViewInstrumentation.setTextCharSequence(selectedLocationText, "None Selected");
        environment.setOverride(null);
        refreshEnvChanged();
    }

    /**
     * Shows the chosen name, stores it so the next opening can show it again, and stores the
     * coordinates. Only then is LiveScreenRefresher asked to republish the live screen.
     */
    private void onLocationSelected(String name, String lat, String lon) {
        ViewInstrumentation.setTextCharSequence(selectedLocationText, name);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, name, 400);
        setLatLong(lat, lon);
        LiveScreenRefresher.republishLiveScreen();
    }

    /**
     * Uses the current state value when the field is empty or does not parse. For example, "12"
     * saves 12, while "" saves the original value. "abc" or an out-of-range "99999999999" throws
     * NumberFormatException, which is logged, and the original value is saved.
     */
    private void saveSecondsViewed() {
        String editNumber = secondsEdit.getText().toString();
        int originalSeconds = secondsConfig.getState().getContentViewedSeconds();
        int seconds = originalSeconds;
        if (!editNumber.isEmpty()) {
            try {
                seconds = Integer.parseInt(editNumber);
            } catch (NumberFormatException e) {
                Logger2.INSTANCE.i(getLocalClassName(), "Could not read " + editNumber + " as integer");
            }
        }
        secondsConfig.setContentViewedSeconds(seconds);
    }

    private void setLatLong(String lat, String lon) {
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.LATITUDE_DEBUG_VALUE, lat, 400);
        FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, lon, 400);
    }

    /**
     * Seconds are saved on both paths. When envChanged is set, the dialog gets the presenter and
     * the activity stays open. Otherwise it finishes with result code 0, Activity.RESULT_CANCELED.
     */
    private void saveAndExit() {
        saveSecondsViewed();
        if (envChanged) {
            ZenveLiaDialog.newInstance(presenter).show(getSupportFragmentManager(), "ZenveLiaUIDialog");
        } else {
            setResult(0);
            finishAfterTransition();
        }
    }

    private void showSecondsSection() {
        // Fills the field with the stored seconds, so leaving without an edit writes the same
        // value back.
        String seconds = resources.getString(app.resources15.StringResources.seconds_content_viewed);
        int secondsWatched = secondsConfig.getState().getContentViewedSeconds();
        String secondsWatchedString = Integer.toString(secondsWatched);
        secondsEdit.setEnabled(true);
        ViewInstrumentation.setTextCharSequence(secondsLabel, seconds);
        ViewInstrumentation.setTextCharSequence(secondsEdit, secondsWatchedString);
        secondsLabel.setVisibility(View.VISIBLE);
        secondsEdit.setVisibility(View.VISIBLE);
        disclaimerText.setVisibility(View.VISIBLE);
    }

    private void updateSecondsVisibility() {
        // The seconds section is shown only when the isDebugBuild boolean resource is true.
        // Otherwise all three of its views are GONE.
        if (getResources().getBoolean(app.resources15.BoolResources.isDebugBuild)) {
            showSecondsSection();
        } else {
            secondsLabel.setVisibility(View.GONE);
            secondsEdit.setVisibility(View.GONE);
            disclaimerText.setVisibility(View.GONE);
        }
    }

    private void openLocationSearch(View v) {
        ViewInstrumentation.onViewClick(v);
        Intent i = new Intent(this, LocationOverrideActivity.class);
        // Request code 0 is the value onActivityResult checks for.
        startActivityForResult(i, 0);
    }

    private void onToolbarNavigate(View view) {
        ViewInstrumentation.onViewClick(view);
        saveAndExit();
    }

    private void onDoneClicked(View view) {
        ViewInstrumentation.onViewClick(view);
        saveAndExit();
    }

    private void onResetClicked(View view) {
        ViewInstrumentation.onViewClick(view);
        resetOverrides();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Any extra that is missing comes back from getStringExtra as
        // null and is passed on unchanged.
        if (requestCode == 0 && resultCode == -1 && data != null) {
            String selectedName = data.getStringExtra("SELECTED_NAME");
            String selectedLat = data.getStringExtra("SELECTED_LAT");
            String selectedLong = data.getStringExtra("SELECTED_LONG");
            onLocationSelected(selectedName, selectedLat, selectedLong);
        }
    }

    @Override
    public void onBackPressed() {
        // saveAndExit runs first, and then the default back handling runs only when the
        // environment dialog is not being shown.
        saveAndExit();
        if (!envChanged) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This runs on every pause, including when LocationOverrideActivity opens, so field edits
        // are stored before the screen is left. An empty field writes "", which clears that
        // override.
        String adDebugText = adDebugEdit.getText().toString();
        if (TextUtils.isEmpty(adDebugText)) {
            FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.AD_DEBUG_STRING, adDebugText, 400);
        }

        String siteSectionText = siteSectionEdit.getText().toString();
        if (TextUtils.isEmpty(siteSectionText)) {
            FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterHelper.putString(debugOverrides, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, siteSectionText, 400);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any subscriptions added to the composite so they do not outlive the activity.
        disposables.clear();
    }

    /**
     * Compares the current selection's id with the snapshot. Opened with 5, a later selection of 7
     * gives true, and returning to 5 gives false. A null selection gives true unless the snapshot
     * was 0.
     */
    public void refreshEnvChanged() {
        EnvironmentOverride selectedEnv = environment.getSelectedEnvironment();
        if (selectedEnv != null) {
            envChanged = initialSeconds != selectedEnv.getNameResId();
        } else {
            envChanged = initialSeconds != 0;
        }
    }
}
