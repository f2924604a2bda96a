/*
 * A hidden debug screen for viewing and changing stored feature-flag settings: an ad debug string,
 * a site-section override, a location override and, in debug builds, the seconds of content viewed
 * for the review prompt. onCreate injects dependencies, binds views, fills the fields from the
 * current flag values and wires the buttons. onPause writes both text fields back to flags, and
 * onActivityResult stores a location picked in LocationOverrideActivity. The environment override
 * in effect at creation is kept so that refreshEnvOverride can set envOverrideChanged, which
 * decides whether leaving the screen shows ZenveLiaUIDialog or simply finishes.
 */
package com.privoza.delta.debug;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.common.FoxEnvironmentOverride;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor;
import com.privoza.delta.common.util.EditTextUtilsKt;
import com.privoza.delta.configuration.ConfigService;
import com.privoza.delta.configuration.DcgConfigManager;
import com.privoza.delta.datamanager.repository.live.EpgRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog;
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity;
import com.privoza.delta.debug.ui.ZenveLiaUIDialog;
import com.privoza.delta.debug.ui.HiddenDebugViewModel;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.featureflag.writer.FeatureFlagWriter;
import com.privoza.delta.featureflag.writer.FeatureFlagWriterExtensionsKt;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class HiddenAdDebugActivity extends AppCompatActivity {

    /**
     * Shown in the location label when no location name is stored, and again after a reset.
     */
    public static final String LOCATION_OVERRIDE_NONE = "None Selected";
    public static final String DEBUG_MENU_TOOLBAR_TITLE = "Debug Menu";
    /**
     * Used both to launch LocationOverrideActivity and to match its result in onActivityResult, so
     * the two must stay the same value.
     */
    public static final int LOCATION_OVERRIDE_REQUEST_CODE = 0;

    @Inject FrontDoorPlugin frontDoorPlugin;
    @Inject SegmentWrapper segmentWrapper;
    @Inject FeatureFlagReader featureFlagReader;
    @Inject FeatureFlagWriter featureFlagWriter;
    @Inject ProfileRepository profileRepository;
    @Inject ReviewPromptInteractor reviewPromptInteractor;
    @Inject JsonParser jsonParser;
    @Inject ProfileAccountInteractor profileInteractor;
    @Inject StringProvider stringProvider;
    @Inject TorleRioFacade torleRioFacade;
    @Inject Single<ProfileManager> profileManager;
    @Inject AuthManager authManager;
    @Inject ConfigService configService;
    @Inject DcgConfigManager dcgConfigManager;

    private EditText editTextAdDebugString;
    private TextView textViewAdTitle;
    private TextView textViewToolbarTitle;
    private EditText editTextSiteSection;
    private TextView textViewSiteSectionTitle;
    private TextView txtReset;
    private TextView textViewDoneButton;
    private Toolbar toolbar;

    private TextView selectedLocationOverride;
    private TextView textViewSegmentUserId;

    private Button oneTimeTorleRioResetButton;
    private Button dailyTorleRioResetButton;
    private Button oneTimeTorleRioExpireButton;
    private Button dailyTorleRioExpireButton;
    private TextView contentViewedSecondsLabel;
    private EditText etContentViewedSeconds;
    private TextView contentViewedDisclaimer;
    private TextView envOverrideLabel;
    private TextView envOverrideTitle;
    private Button envOverrideButton;

    /**
     * Name resource id of the environment override when the screen opened. 0 means no override was
     * set, and refreshEnvOverride compares against it.
     */
    private int initialEnvOverrideId = 0;
    /**
     * Written only by refreshEnvOverride; doneBackButtonClicked and onBackPressed read it to
     * choose between showing the dialog and leaving.
     */
    private boolean envOverrideChanged = false;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads an @Inject field; bindViews already reads
        // featureFlagReader.
        ApplicationComponentKt.getAppComponent(this).inject(this);
        setContentView(R.layout.activity_hidden_ad_debug);
        // Must run after setContentView so findViewById finds the views, and before
        // setSupportActionBar, which needs the toolbar field set.
        bindViews();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is shown in our own TextView instead of the default action bar title
        textViewToolbarTitle.setText(DEBUG_MENU_TOOLBAR_TITLE);
        String adDebugTitle = stringProvider.getString(R.string.debugMode_adDebug);
        textViewAdTitle.setText(adDebugTitle);

        String siteSectionTitle = stringProvider.getString(R.string.debugMode_ssaiOverride);
        textViewSiteSectionTitle.setText(siteSectionTitle);

        // TextUtils.isEmpty is true for null as well as "", so an unset flag leaves the field with
        // its layout text.
        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.AD_DEBUG_STRING))) {
            editTextAdDebugString.setText(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.AD_DEBUG_STRING));
        }
        if (!TextUtils.isEmpty(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.SITE_SECTION_DEBUG_STRING))) {
            editTextSiteSection.setText(FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.SITE_SECTION_DEBUG_STRING));
        }

        // Shows the analytics anonymous id so it can be read off the device.
        textViewSegmentUserId.setText(segmentWrapper.getAnonymousId());

        toolbar.setNavigationOnClickListener(view -> doneBackButtonClicked());

        textViewDoneButton.setOnClickListener(view -> doneBackButtonClicked());
        txtReset.setOnClickListener(view -> resetFeatureFlagData());

        // Captured before the first refreshEnvOverride call, so that call compares the override
        // with itself and envOverrideChanged starts false. For example, an override with id X
        // gives initialEnvOverrideId X, and X != X is false.
        FoxEnvironmentOverride env = frontDoorPlugin.getEnvironmentOverride();
        if (env != null) {
            initialEnvOverrideId = env.getNameResId();
        }

        initDebug();
        refreshEnvOverride();
    }

    private void bindViews() {
        editTextAdDebugString = (EditText) findViewById(R.id.editTextAdDebug);
        textViewAdTitle = (TextView) findViewById(R.id.textViewAdDebugTitle);
        editTextSiteSection = (EditText) findViewById(R.id.editTextSiteSection);
        textViewSiteSectionTitle = (TextView) findViewById(R.id.textViewSiteSectionTitle);
        txtReset = (TextView) findViewById(R.id.tvReset);
        toolbar = findViewById(R.id.toolbarHiddenDebug);
        textViewToolbarTitle = findViewById(R.id.textViewToolbarText);
        textViewDoneButton = findViewById(R.id.textViewAdDebugDone);
        selectedLocationOverride = findViewById(R.id.selected_location_override);
        textViewSegmentUserId = findViewById(R.id.textViewSegmentUserId);
        // Restores the name of the last picked location from the PREVIOUS_ITEM_SELECTED flag; null
        // or empty falls back to the placeholder.
        String previousDataSelected = FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader, FeatureFlagKey.PREVIOUS_ITEM_SELECTED);
        if (TextUtils.isEmpty(previousDataSelected)) {
            selectedLocationOverride.setText(LOCATION_OVERRIDE_NONE);
        } else {
            selectedLocationOverride.setText(previousDataSelected);
        }
        Button searchLocationButton = findViewById(R.id.search_locations_button);
        // The picked location comes back through onActivityResult under
        // LOCATION_OVERRIDE_REQUEST_CODE.
        searchLocationButton.setOnClickListener(v -> startActivityForResult(new Intent(HiddenAdDebugActivity.this, LocationOverrideActivity.class), LOCATION_OVERRIDE_REQUEST_CODE));
        oneTimeTorleRioResetButton = findViewById(R.id.reset_one_time_preview_pass_btn);
        dailyTorleRioResetButton = findViewById(R.id.reset_daily_preview_pass_btn);
        oneTimeTorleRioExpireButton = findViewById(R.id.expire_one_time_preview_pass_btn);
        dailyTorleRioExpireButton = findViewById(R.id.expire_daily_preview_pass_btn);
        contentViewedSecondsLabel = findViewById(R.id.seconds_content_viewed);
        etContentViewedSeconds = findViewById(R.id.et_seconds_content_viewed);
        contentViewedDisclaimer = findViewById(R.id.content_viewed_disclaimer);
        envOverrideLabel = findViewById(R.id.env_override_label);
        envOverrideTitle = findViewById(R.id.env_override_title);
        envOverrideButton = findViewById(R.id.env_override_button);
        // Opens the environment picker as a dialog fragment with an empty tag; the label and
        // envOverrideChanged only change when refreshEnvOverride runs.
        envOverrideButton.setOnClickListener(v -> {
            EnvironmentOverrideDialog dialog = new EnvironmentOverrideDialog();
            dialog.show(getSupportFragmentManager(), "");
        });
    }

    /**
     * Writes "" to the five debug flags, clears both text fields with clearEditTextQuietly and
     * removes the environment override. refreshEnvOverride then recomputes the flag, so if an
     * override was set on opening, envOverrideChanged becomes true and leaving will show the
     * dialog.
     */
    private void resetFeatureFlagData() {
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LATITUDE_DEBUG_VALUE, "", 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, "", 400);
        EditTextUtilsKt.clearEditTextQuietly(editTextAdDebugString);
        EditTextUtilsKt.clearEditTextQuietly(editTextSiteSection);
        selectedLocationOverride.setText(LOCATION_OVERRIDE_NONE);
        frontDoorPlugin.setEnvironmentOverride(null);
        refreshEnvOverride();
    }

    /**
     * The seconds value is saved on every exit path. When the environment changed, the activity is
     * not finished here; the dialog is built with a HiddenDebugViewModel over the injected
     * repositories and shown instead. Otherwise the screen ends with RESULT_CANCELED.
     */
    private void doneBackButtonClicked() {
        setEditTextCustomValue();
        if (envOverrideChanged) {
            final HiddenDebugViewModel debugViewModel = new HiddenDebugViewModel(
                    profileRepository, profileInteractor, this, configService, jsonParser, frontDoorPlugin);
            final ZenveLiaUIDialog fragment = ZenveLiaUIDialog.newInstance(debugViewModel);
            fragment.show(getSupportFragmentManager(), "ZenveLiaUIDialog");
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The seconds value and any environment change are handled first. The platform back
        // handling then runs only when the change-environment dialog is not being shown.
        doneBackButtonClicked();
        // In the unchanged case finish() has already run, so the platform back handling runs after
        // it.
        if (!envOverrideChanged) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause, so both text fields are saved whenever the screen leaves the
        // foreground, not only when Done is pressed. Empty text is stored as "".
        String adDebugString = editTextAdDebugString.getText().toString();

        if (TextUtils.isEmpty(adDebugString)) {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.AD_DEBUG_STRING, adDebugString, 400);
        }
        String siteSectionString = editTextSiteSection.getText().toString();

        if (TextUtils.isEmpty(siteSectionString)) {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, "", 400);
        } else {
            FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.SITE_SECTION_DEBUG_STRING, siteSectionString, 400);
        }
    }

    /**
     * Updates the label and stores the name, latitude and longitude, then clears the live screen
     * cache in EpgRepository so cached live data is not reused after the location changes.
     */
    private void setDataToFeatureFlag(String name, String latitude, String longitude) {
        selectedLocationOverride.setText(name);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.PREVIOUS_ITEM_SELECTED, name, 400);
        setLatLongFeatureFlag(latitude, longitude);
        EpgRepository.clearLiveScreenCache();
    }

    /**
     * Both values are stored as the strings received, with no parsing or range check.
     */
    private void setLatLongFeatureFlag(String latitude, String longitude) {
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LATITUDE_DEBUG_VALUE, latitude, 400);
        FeatureFlagWriterExtensionsKt.setSetting(featureFlagWriter, FeatureFlagKey.LONGITUDE_DEBUG_VALUE, longitude, 400);
    }

    /**
     * Starts from the review prompt's current seconds value, so empty text keeps it unchanged.
     * "120" stores 120. "abc" or "9999999999", which overflows int, throws NumberFormatException,
     * which is logged, and the current value is stored again. A negative number such as "-5"
     * parses and is stored.
     */
    private void setEditTextCustomValue() {
        String secondsString = etContentViewedSeconds.getText().toString();

        int finalValue = reviewPromptInteractor.getCurrentState().getContentViewedSeconds();

        if (!secondsString.isEmpty()) {
            try {
                finalValue = Integer.parseInt(secondsString);
            } catch (NumberFormatException ex) {
                Timber.tag(this.getLocalClassName()).e("Could not read " + secondsString + " as integer");
            }
        }

        reviewPromptInteractor.setSecondsContentViewed(finalValue);
    }

    /**
     * Called only from the debug-build branch of initDebug. It fills the label and field with the
     * current seconds value and makes the field, label and disclaimer visible and editable.
     */
    private void initContentViewed() {
        String rawText = stringProvider.getString(R.string.seconds_content_viewed);
        String secondsContentViewed = Integer.toString(reviewPromptInteractor.getCurrentState().getContentViewedSeconds());
        etContentViewedSeconds.setEnabled(true);
        contentViewedSecondsLabel.setText(rawText);
        etContentViewedSeconds.setText(secondsContentViewed);
        contentViewedSecondsLabel.setVisibility(View.VISIBLE);
        etContentViewedSeconds.setVisibility(View.VISIBLE);
        contentViewedDisclaimer.setVisibility(View.VISIBLE);
    }

    /**
     * The isDebugBuild boolean resource picks the branch. In debug builds the four preview pass
     * buttons get handlers that call the facade and are shown, along with the environment override
     * views and the seconds field. Otherwise all of these views are hidden.
     */
    private void initDebug() {
        if (getResources().getBoolean(R.bool.isDebugBuild)) {
            oneTimeTorleRioResetButton.setOnClickListener(view -> torleRioFacade.resetOneTimePass(this));
            oneTimeTorleRioResetButton.setVisibility(View.VISIBLE);

            dailyTorleRioResetButton.setOnClickListener(view -> torleRioFacade.resetDailyPass(this));
            dailyTorleRioResetButton.setVisibility(View.VISIBLE);

            oneTimeTorleRioExpireButton.setOnClickListener(view -> torleRioFacade.expireOneTimePass());
            oneTimeTorleRioExpireButton.setVisibility(View.VISIBLE);

            dailyTorleRioExpireButton.setOnClickListener(view -> torleRioFacade.expireDailyPass());
            dailyTorleRioExpireButton.setVisibility(View.VISIBLE);

            envOverrideButton.setVisibility(View.VISIBLE);
            envOverrideLabel.setVisibility(View.VISIBLE);
            envOverrideTitle.setVisibility(View.VISIBLE);

            initContentViewed();
        } else {
            oneTimeTorleRioResetButton.setVisibility(View.GONE);
            dailyTorleRioResetButton.setVisibility(View.GONE);
            oneTimeTorleRioExpireButton.setVisibility(View.GONE);
            dailyTorleRioExpireButton.setVisibility(View.GONE);
            contentViewedSecondsLabel.setVisibility(View.GONE);
            etContentViewedSeconds.setVisibility(View.GONE);
            contentViewedDisclaimer.setVisibility(View.GONE);
            envOverrideButton.setVisibility(View.GONE);
            envOverrideLabel.setVisibility(View.GONE);
            envOverrideTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Public so code outside this class can call it after the override changes. For example, with
     * initialEnvOverrideId 0, picking an override with id R shows its name and sets
     * envOverrideChanged to true. Clearing it again shows "none" and sets envOverrideChanged back
     * to false.
     */
    public void refreshEnvOverride() {
        // Update env override label
        FoxEnvironmentOverride env = frontDoorPlugin.getEnvironmentOverride();
        if (env != null) {
            envOverrideLabel.setText(getString(env.getNameResId()));
            envOverrideChanged = (initialEnvOverrideId != env.getNameResId());
        } else {
            envOverrideLabel.setText(R.string.none);
            envOverrideChanged = (initialEnvOverrideId != 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or missing data is ignored. A missing extra
        // comes back as null and is passed on as-is.
        if (requestCode == LOCATION_OVERRIDE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String selectedLatString = data.getStringExtra("SELECTED_LAT");
            String selectedLongString = data.getStringExtra("SELECTED_LONG");
            String selectedName = data.getStringExtra("SELECTED_NAME");
            setDataToFeatureFlag(selectedName, selectedLatString, selectedLongString);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any subscriptions still held when the activity is destroyed.
        compositeDisposable.clear();
    }
}
