/*
 * Asks the user for coarse location access as an onboarding step. If the permission is already
 * granted when the view is built, the step completes at once. Otherwise the positive button starts
 * the system permission request through the host activity, and the negative button hands control
 * to the host through OnboardingLocationDeniedListener. onAttach requires the host to implement
 * that listener and onDetach clears it. onStart and onStop post VISIBLE and INVISIBLE
 * step-visibility requests on the injected Otto bus, and configured strings can replace the
 * default texts once the NetworkManager is ready.
 */
package com.privoza.delta.onboarding.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privoza.delta.configuration.ExtStringHelper;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.onboarding.foundation.OnBoardingStepVisibilityRequestEvent;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import timber.log.Timber;

public class OnboardLocationFragment extends OnboardFragment implements View.OnClickListener {
    public static final String TAG = "OnboardLocationPermissionFragment";
    /**
     * Request code passed to ActivityCompat.requestPermissions. Because the request is made on the
     * activity, the activity's permission-result callback receives this code, not the fragment.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION = 1;

    private TextView mTitleText;
    private TextView mBodyText;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    /**
     * Snapshot of the permission state taken in onCreateView; onClick reads this value and does
     * not check the permission again.
     */
    private int locationPermission;

    /**
     * Assigned in onAttach from the host activity and set back to null in onDetach.
     */
    protected OnboardingLocationDeniedListener mLocationListener;

    /**
     * Filled by OnboardLocationFragment_MembersInjector; it must be injected before onStart, which
     * is the first place that posts to it.
     */
    @Inject Bus bus;

    public interface OnboardingLocationDeniedListener {
        void onOnboardLocationDenied();
    }

    public static OnboardLocationFragment getInstance() {
        OnboardLocationFragment onboardingLocationFragment = new OnboardLocationFragment();
        onboardingLocationFragment.mReloadOnConfigChange = true;
        return onboardingLocationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int MIN_HEIGHT = getResources().getDimensionPixelSize(R.dimen.onboarding_notif_min_height);

            //if the display is shorter than the min height show the small layout
            if (metrics.heightPixels < MIN_HEIGHT) {
                mRootView = inflater.inflate(R.layout.fragment_onboarding_location_small, container, false);
            }
        }

        //else if not the small layout inflate the normal full sized fragment
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_onboarding_location_permission, container, false);

        mTitleText = (TextView) mRootView.findViewById(R.id.textViewOnboardingLocationPermissionTitle);
        mBodyText = (TextView) mRootView.findViewById(R.id.textViewOnboardingLocationPermissionBody);
        mPositiveButton = (TextView) mRootView.findViewById(R.id.buttonOnboardingLocationPositiveButton);
        mNegativeButton = (TextView) mRootView.findViewById(R.id.buttonOnboardingLocationNegativeButton);

        // Only coarse location is checked and requested; fine location is never asked for here.
        locationPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // Completion is signalled while the view is still being built, but the view is still
        // inflated, wired and returned below.
        if (locationPermission == PackageManager.PERMISSION_GRANTED)
            mListener.onOnboardCompletion();

        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);

        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.buttonOnboardingLocationPositiveButton:
                // Requests the permission only if the onCreateView snapshot was not GRANTED. If it
                // was granted, onboarding was already completed there, so the else branch signals
                // completion a second time.
                if (locationPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                            PERMISSIONS_REQUEST_LOCATION);
                } else {
                    mListener.onOnboardCompletion();
                    Timber.d("Location already approved, not sure how you got here.");
                }
                break;
            case R.id.buttonOnboardingLocationNegativeButton:
                // Hands the decline to the host activity, which chooses what comes next.
                mLocationListener.onOnboardLocationDenied();
                break;
        }
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        // Uses the same empty-check pattern as the denied screen, but with the lbs_onboarding
        // keys; empty values keep the layout's own text, since no default is set in code.
        String dialogTitle = ExtStringHelper.getExtString(getActivity(), "lbs_onboarding_title");
        if (!TextUtils.isEmpty(dialogTitle)) {
            mTitleText.setText(dialogTitle);
        }
        String bodyMessage = ExtStringHelper.getExtString(getActivity(), "lbs_onboarding_message");
        if (!TextUtils.isEmpty(bodyMessage)) {
            mBodyText.setText(bodyMessage);
        }

        String positiveBtn = ExtStringHelper.getExtString(getActivity(), "lbs_onboarding_button1");
        if (!TextUtils.isEmpty(positiveBtn)) {
            mPositiveButton.setText(positiveBtn);
        }

        String negativeBtn = ExtStringHelper.getExtString(getActivity(), "lbs_onboarding_button2");
        if (!TextUtils.isEmpty(negativeBtn)) {
            mNegativeButton.setText(negativeBtn);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with a message naming
        // the activity, not later when the negative button is clicked.
        try {
            //the host activity must implement the denied listener
            mLocationListener = (OnboardingLocationDeniedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment does not keep a detached activity alive.
        mLocationListener = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests that the step display be hidden while this fragment is not visible; it is
        // paired with the VISIBLE post in onStart.
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.INVISIBLE));
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.VISIBLE));
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {
        Timber.e(throwable, "there was an error initilizing the NetworkManger");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getView().invalidate();
    }
}
