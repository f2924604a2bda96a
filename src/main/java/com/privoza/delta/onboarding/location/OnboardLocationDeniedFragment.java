/*
 * Shows the onboarding screen for when location access has been declined, with one button that
 * ends onboarding through the inherited listener. onCreateView picks a compact or full layout and
 * fills the body with a default text that includes the app name. When the base class reports the
 * NetworkManager ready, onNetworkManagerReady swaps in externally configured title, body and
 * button text, and keeps the layout or default text wherever a configured string is empty. That
 * callback writes to the views stored in onCreateView, so those fields must be assigned before it
 * runs.
 */
package com.privoza.delta.onboarding.location;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privoza.delta.configuration.ExtStringHelper;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;

import timber.log.Timber;

public class OnboardLocationDeniedFragment extends OnboardFragment implements View.OnClickListener {

    private TextView mTitleText;
    private TextView mBodyText;
    private TextView mPositiveButton;
    public static final String TAG = "OnboardLocationPermissionFragment";

    /**
     * Sets the inherited mReloadOnConfigChange flag before handing the fragment out; what the flag
     * does is decided in OnboardFragment.
     */
    public static OnboardLocationDeniedFragment getInstance() {
        OnboardLocationDeniedFragment onboardingLocationFragment = new OnboardLocationDeniedFragment();
        onboardingLocationFragment.mReloadOnConfigChange = true;
        return onboardingLocationFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = null;
        // isInMultiWindowMode exists only from API 24 (N), so older devices skip straight to the
        // full layout. For example, a 600px-tall split-screen window with an 800px minimum height
        // gets the small layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInMultiWindowMode()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int MIN_HEIGHT = getResources().getDimensionPixelSize(R.dimen.onboarding_notif_min_height);

            //if the display is shorter than the min height show the small layout
            if (metrics.heightPixels < MIN_HEIGHT) {
                mRootView = inflater.inflate(R.layout.fragment_onboarding_location_denied_small, container, false);
            }
        }

        //else if not the small layout inflate the normal full sized fragment
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_onboarding_location_denied, container, false);

        mTitleText = (TextView) mRootView.findViewById(R.id.textViewOnboardingLocationDeniedTitle);
        mBodyText = (TextView) mRootView.findViewById(R.id.textViewOnboardingLocationDeniedBody);
        mPositiveButton = (TextView) mRootView.findViewById(R.id.buttonOnboardingLocationDeniedPositiveButton);
        // The app name is passed as the format argument of the default body string, so the body
        // text is complete even if no configured text arrives later.
        String locationText = getString(R.string.onboard_location_denied_default_body, getString(R.string.app_name));
        mBodyText.setText(locationText);

        mPositiveButton.setOnClickListener(this);
        return mRootView;
    }

    @Override
    public void onClick(View v) {
        // The only clickable view is the positive button, so any click ends onboarding.
        mListener.onOnboardCompletion();
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        // A null or empty configured value leaves the text already in the view; the same holds for
        // the body and the button below.
        String dialogTitle = ExtStringHelper.getExtString(getActivity(), "lbs_decline_onboarding_title");
        if (!TextUtils.isEmpty(dialogTitle)) {
            mTitleText.setText(dialogTitle);
        }
        String bodyMessage = ExtStringHelper.getExtString(getActivity(), "lbs_decline_onboarding_message");
        if (!TextUtils.isEmpty(bodyMessage)) {
            mBodyText.setText(bodyMessage);
        }

        String positiveBtn = ExtStringHelper.getExtString(getActivity(), "lbs_decline_onboarding_button1");
        if (!TextUtils.isEmpty(positiveBtn)) {
            mPositiveButton.setText(positiveBtn);
        }
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {
        // Only logs, so the layout and default texts stay on screen.
        Timber.e(throwable,"there was an error initilizing the NetworkManger");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces a redraw of the existing view tree after the base class has handled the
        // configuration change.
        getView().invalidate();
    }
}
