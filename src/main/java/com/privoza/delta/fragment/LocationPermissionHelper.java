/*
 * A retained fragment that guides the attached activity through getting coarse location and
 * reports the outcome through the activity, which must implement LocationPermissionListener.
 * checkLocation is the entry point: it first checks that device location services are on, using
 * the Play Services settings client or, without Play Services, the secure LOCATION_MODE setting,
 * and then checks the runtime permission. The request code and dialog flag are stored in fields
 * because the later asynchronous callbacks do not carry them. Permission results wait for the next
 * RESUME, and a trip to app settings leaves a pending flag that onResume consumes to report a
 * grant.
 */
package com.privoza.delta.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.configuration.ExtStringHelper;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.network.LocationHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LocationPermissionHelper extends RxFragment {

    public static final String TAG = "LocationPermissionHelper";

    private LocationPermissionListener mLocationListener;
    /**
     * Set by openAppSettings and cleared in onResume; together with a positive mCurrentRequestCode
     * it decides whether coming back from settings reports a grant.
     */
    private boolean mIsPendingLocationCheck = false;
    /**
     * Request code of the latest checkLocation call or settings trip, reused by onActivityResult
     * and the settings failure listener; a code of 0 or less never triggers the onResume report.
     */
    private int mCurrentRequestCode;
    /**
     * Chooses between the explanatory dialog and opening app settings directly when permission is
     * denied; re-checks after a settings resolution read this field instead of taking a fresh
     * argument.
     */
    private boolean mIsDialog;
    /**
     * Set whenever the location settings check fails or the user declines the resolution dialog,
     * and cleared once services are reported on; while set, isLocationDenied is true whatever the
     * rationale state.
     */
    private boolean isGlobalPermissionDenied = false;
    /**
     * Request code for the location settings resolution dialog, matched in onActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1500;

    /**
     * Callbacks to the attached activity about the outcome of a location permission check.
     */
    public interface LocationPermissionListener {
        void onLocationGranted(int requestCode);

        void onLocationDenied(int requestCode);
    }

    public static LocationPermissionHelper newInstance() {
        return new LocationPermissionHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after openAppSettings. The flag and code are cleared before reporting so that
        // a second resume does not report again; if permission is still not granted, nothing is
        // reported, not even a denial.
        if (mIsPendingLocationCheck && mCurrentRequestCode > 0) {
            mIsPendingLocationCheck = false;
            int currentRequestCode = mCurrentRequestCode;
            mCurrentRequestCode = 0;
            if (isLocationGranted() && mLocationListener != null) {
                refreshLocation();
                mLocationListener.onLocationGranted(currentRequestCode);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance and its fields across configuration changes, so the pending check
        // and stored codes survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        Timber.d("requestCode: " + requestCode);
        // The result is not handled here but waits for the next RESUME event, when the listener
        // can act on it.
        delayPermissionsResultsToResume(grantResults, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("onActivityResult() called with: requestCode = [" + requestCode + "], resultCode = [" + resultCode +
                "], data = [" + data + "]");
        // Only the settings resolution request is handled. On OK the permission check runs again
        // with the stored code and dialog flag; on any other result a denial is reported.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                AnalyticsHelper.trackLocationsServicesOptin(true);
                isGlobalPermissionDenied = false;
                checkLocationPermission(mCurrentRequestCode, mIsDialog);
            } else {
                AnalyticsHelper.trackLocationsServicesOptin(false);
                isGlobalPermissionDenied = true;
                this.mLocationListener.onLocationDenied(mCurrentRequestCode);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void delayPermissionsResultsToResume(@NonNull int[] grantResults, final int requestCode) {
        // Takes the first RESUME, errors if none arrives within 10 seconds, and is disposed on
        // DESTROY; errors are only logged. An empty grantResults, as from an interrupted request,
        // is filtered out, so nothing is reported. Only the first entry is read because one
        // permission is requested.
        lifecycle()
                .filter(event -> event == FragmentEvent.RESUME).firstOrError()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(fragmentEvent -> grantResults.length > 0)
                .map(fragmentEvent -> grantResults[0] == PackageManager.PERMISSION_GRANTED)
                .subscribe(
                        locationGranted -> handlePermissionResults(requestCode, locationGranted),
                        e -> Timber.w(e, "there was an error handling the permissions result")
                );
    }

    /**
     * A refusal is reported only when isLocationDenied is true; after a permanent refusal the
     * platform stops asking for a rationale, so that refusal goes unreported here.
     */
    private void handlePermissionResults(int requestCode, boolean locationGranted) {
        Timber.d("handlePermissionResults: " + requestCode);
        if (mLocationListener != null) {
            if (locationGranted) {
                mLocationListener.onLocationGranted(requestCode);
            } else if (isLocationDenied()) {
                mLocationListener.onLocationDenied(requestCode);
            }
        }
    }

    /**
     * Granted: refreshes the location and reports the grant. Denied: shows the explanatory dialog
     * when isDialog is true, otherwise opens app settings. Anything else: requests
     * ACCESS_COARSE_LOCATION with the caller's code, and the answer arrives in
     * onRequestPermissionsResult.
     */
    public void checkLocationPermission(int requestCode, boolean isDialog) {
        if (isLocationGranted()) {
            refreshLocation();
            mLocationListener.onLocationGranted(requestCode);
        } else if (isLocationDenied()) {
            if (!isDialog) {
                openAppSettings(requestCode);
            } else {
                showLivePinDialog(requestCode);
            }
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
        }
    }

    private void refreshLocation() {
        if (getContext() != null) {
            LocationHelper.refreshLocation(getContext());
        }
    }

    private boolean isLocationGranted() {
        return getContext() != null && LocationHelper.isLocationGranted(getContext());
    }

    /**
     * True when location services were flagged off, or when the platform says a rationale should
     * be shown, meaning the user refused earlier without blocking further prompts.
     */
    public boolean isLocationDenied() {
        return isGlobalPermissionDenied || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a clearer message when the activity does not implement the listener;
            // onDetach drops the reference again.
            mLocationListener = (LocationPermissionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LocationPermissionListener");
        }
    }

    private void showLivePinDialog(int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Each text is looked up through ExtStringHelper by key, with a local string resource
            // as the default. The positive button opens app settings with the same request code,
            // and the negative button only dismisses without reporting anything.
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(ExtStringHelper.getExtString(activity, "lbs_upsell_livePinTitle",
                            getString(R.string.lbs_upsell_livescreen_title_default)))
                    .setMessage(ExtStringHelper.getExtString(activity, "lbs_upsell_livePinMessage",
                            getString(R.string.lbs_upsell_livepin_body_default, getString(R.string.app_name))))
                    .setNegativeButton(ExtStringHelper.getExtString(activity, "lbs_upsell_livePinButtonCancel",
                            getString(R.string.lbs_upsell_livepin_negative_button_default)), null)
                    .setPositiveButton(ExtStringHelper.getExtString(activity, "lbs_upsell_livePinButtonChange",
                            getString(R.string.lbs_upsell_livescreen_denied_button_default)), (dialog1, which) -> openAppSettings( requestCode))
                    .create();
            dialog.show();
        }
    }

    /**
     * Used when Play Services is unavailable. A missing LOCATION_MODE setting counts as off. When
     * services are off, the system location settings open and nothing reports the return; when
     * they are on, the flag is cleared and the permission check continues.
     */
    private void showLocationFallback(int requestCode) {
        boolean isLocationOn = false;
        ContentResolver contentResolver = null;

        if (getContext() != null) {
            contentResolver = getContext().getContentResolver();
        }

        try {
            if (contentResolver != null) {
                int mode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE);
                isLocationOn = (mode != Settings.Secure.LOCATION_MODE_OFF);
            }
        } catch (Settings.SettingNotFoundException e) {
            Timber.d("Couldn't find LocationMode Setting");
        }

        if (!isLocationOn) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else {
            isGlobalPermissionDenied = false;
            checkLocationPermission(requestCode, mIsDialog);
        }
    }

    /**
     * Records the pending check and code first, so onResume can report a grant once the user
     * returns from this app's details page, which is addressed by its package URI.
     */
    private void openAppSettings(int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            mIsPendingLocationCheck = true;
            mCurrentRequestCode = requestCode;
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Prevents callbacks into a detached activity; onResume and handlePermissionResults check
        // for null before reporting.
        mLocationListener = null;
    }

    public void checkLocation(final int requestCode, final boolean isDialog) {
        mCurrentRequestCode = requestCode;
        mIsDialog = isDialog;

        // The fields above are set first because the asynchronous paths read them. With no context
        // the Play Services path is taken.
        if (getContext() != null && !SystemUtils.isGooglePlayServicesAvailable(getContext())) {
            showLocationFallback(requestCode);
        } else {
            checkLocationServices(requestCode);
        }
    }

    private void checkLocationServices(final int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            // The request only describes what the settings check should verify, balanced power at
            // a 10000 ms interval and a fastest of 5000 ms; no location updates are started here.
            LocationRequest locationRequest = new LocationRequest();
            // Sets the desired interval for active location updates. This interval is
            // inexact. You may not receive updates at all if no location sources are available, or
            // you may receive them slower than requested. You may also receive updates faster than
            // requested if other applications are requesting location at a faster interval.
            locationRequest.setInterval(10000);
            // Sets the fastest rate for active location updates. This interval is exact, and your
            // application will never receive updates faster than this value.
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            SettingsClient client = LocationServices.getSettingsClient(activity);
            Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

            // Services already satisfy the request, so the flag is cleared and the permission
            // check continues with the stored dialog flag.
            task.addOnSuccessListener(activity, locationSettingsResponse -> {
                Timber.d("LocationServices toggled on ");
                isGlobalPermissionDenied = false;
                checkLocationPermission(requestCode, mIsDialog);
            });

            // The flag is set before branching, so any later check treats location as denied until
            // services are confirmed on. RESOLUTION_REQUIRED opens the system dialog, and a
            // failure to launch it reports a denial. SETTINGS_CHANGE_UNAVAILABLE reports a denial,
            // and other status codes report nothing.
            task.addOnFailureListener(activity, e -> {
                int statusCode = ((ApiException) e).getStatusCode();
                isGlobalPermissionDenied = true;
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // Show the dialog by calling startResolutionForResult(), and check the
                            // result in onActivityResult().
                            final ResolvableApiException rae = (ResolvableApiException) e;
                            rae.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                            Timber.d("LocationServices is toggled off ");
                        } catch (IntentSender.SendIntentException sendEx) {
                            mLocationListener.onLocationDenied(mCurrentRequestCode);
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        mLocationListener.onLocationDenied(mCurrentRequestCode);
                        break;
                }
            });
        }
    }
}
