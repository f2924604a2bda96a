/*
 * Shows a location-permission screen for one of two gates, live TV or find, chosen through the
 * fragment arguments. onCreate fills default texts from resources. When the injected
 * NetworkManager emits, onNetworkManagerReady replaces each default that has a non-empty
 * ExtStringHelper value, then updateTextViews shows either the normal or the denied set, depending
 * on mIsPermissionDenied. The hosting Activity must implement LocationCheckListener. It is told
 * about resume and button clicks, together with a request code that matches the gate type.
 */
package com.privoza.delta.livetvscreen;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.privoza.delta.configuration.ExtStringHelper;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.LocationHelper;
import com.privoza.delta.network.NetworkManager;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A fragment that lets the user know they need to share their location
 * before viewing something
 */
public class LocationCheckFragment extends RxFragment implements View.OnClickListener {

    /**
     * Request codes are chosen by getRequestCode from mType and passed to the listener, so the
     * host can tell which gate raised a callback.
     */
    public static final int PERMISSIONS_REQUEST_LOCATION_FIND = 1002;
    public static final int PERMISSIONS_REQUEST_LOCATION_LIVE_TV = 1000;
    public static final String TAG = "LocationCheckFragment";

    /**
     * Set by the app component in onCreate and subscribed in onActivityCreated, so injection has
     * to happen first.
     */
    @Inject
    Single<NetworkManager> networkManager;

    /**
     * Values are saved in the argument bundle under ARG_TYPE. With SOURCE retention, the
     * annotation only guides compile-time checks and gives no runtime validation.
     */
    @IntDef({
            GateType.LIVE_TV,
            GateType.FIND
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GateType {
        int LIVE_TV = 2000;
        int FIND = 2001;
    }

    private static final String ARG_TYPE = "ARG_TYPE";
    private @GateType int mType;

    /**
     * Points to the attached Activity between onAttach and onDetach, and is null at other times.
     */
    private LocationCheckListener mLocationListener;

    /**
     * Defaults come from resources in onCreate and may be replaced by external strings once the
     * NetworkManager is ready.
     */
    private String mTitleText;
    private String mMessageText;
    private String mButtonText;

    // Displayed when user has denied location permission
    private String mDeniedTitleText;
    private String mDeniedMessageText;
    private String mDeniedButtonText;

    private TextView mTitleTextView;
    private TextView mBodyTextView;
    private TextView mPositiveButton;
    private ImageView mMapIcon;

    // Is denied location permission
    private boolean mIsPermissionDenied = false;

    /**
     * Used only for the FIND gate, where it places the title 10% down the vertical space its
     * constraints allow.
     */
    private static final float VERTICAL_BIAS_LOCATION_REQUIRED_TEXT = 0.1f;

    private ProgressBar mProgressbar;
    private ConstraintLayout mConstraintLayout;

    /**
     * Creates a new instance of the {@link LocationCheckFragment} with a {@link GateType} which
     * determines what the fragment should display to the user
     */
    public static LocationCheckFragment newInstance(@GateType int type) {
        // Storing the type in the arguments lets it survive the fragment being recreated, and
        // onCreate reads it back from there.
        LocationCheckFragment fragment = new LocationCheckFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onActivityCreated, which subscribes to the injected networkManager.
        ApplicationComponentKt.getAppComponent(requireContext())
                .inject(this);

        // Falls back to LIVE_TV when the bundle has no ARG_TYPE. Any other unknown value sets no
        // text here, while onNetworkManagerReady and getRequestCode treat it as LIVE_TV.
        mType = getArguments().getInt(ARG_TYPE, GateType.LIVE_TV);
        switch (mType) {
            case GateType.LIVE_TV:
                mTitleText = getString(R.string.lbs_upsell_livescreen_title_default);
                // The app name is passed in as a format argument to the body string, and the same
                // applies to both denied messages.
                mMessageText = getString(R.string.lbs_upsell_livescreen_body_default, getString(R.string.app_name));
                mButtonText = getString(R.string.lbs_upsell_livescreen_button_default);
                mDeniedTitleText = getString(R.string.lbs_upsell_livescreen_title_default);
                mDeniedMessageText = getString(R.string.lbs_upsell_livescreen_denied_body_default, getString(R.string.app_name));
                mDeniedButtonText = getString(R.string.lbs_upsell_livescreen_denied_button_default);
                break;

            case GateType.FIND:
                mTitleText = getString(R.string.lbs_upsell_findscreen_title_default);
                mMessageText = getString(R.string.lbs_upsell_findscreen_body_default, getString(R.string.app_name));
                mButtonText = getString(R.string.lbs_upsell_findscreen_button_default);
                mDeniedTitleText = getString(R.string.lbs_upsell_findscreen_title_default);
                mDeniedMessageText = getString(R.string.lbs_upsell_findscreen_denied_body_default, getString(R.string.app_name));
                mDeniedButtonText = getString(R.string.lbs_upsell_findscreen_denied_button_default);
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location_permission_check, container, false);
        mTitleTextView = view.findViewById(R.id.textViewLocationCheckTitle);
        mBodyTextView = view.findViewById(R.id.textViewLocationCheckBody);
        mPositiveButton = view.findViewById(R.id.buttonLocationCheckPositive);
        mMapIcon = view.findViewById(R.id.imageViewMapMarkerIcon);
        mConstraintLayout = view.findViewById(R.id.constraintLayout);
        mProgressbar = view.findViewById(R.id.loadingIndicator);

        // FIND moves the title lower and hides the map icon. LIVE_TV keeps the layout and sets the
        // location-check background instead.
        if (mType == GateType.FIND) {
            // Push the "Location Permission Required" text down 10%
            ConstraintSet set = new ConstraintSet();
            set.clone(mConstraintLayout);
            set.setVerticalBias(R.id.textViewLocationCheckTitle, VERTICAL_BIAS_LOCATION_REQUIRED_TEXT);
            set.applyTo(mConstraintLayout);

            // Hide map marker icon
            mMapIcon.setVisibility(View.GONE);
        } else {
            mConstraintLayout.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_location_check));
        }

        mPositiveButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads on an io thread and delivers on the main thread, because the result updates views.
        // bindUntilEvent(STOP) ends the chain when the fragment stops, so a late result no longer
        // reaches the views.
        networkManager
                .compose(this.<NetworkManager>bindUntilEvent(FragmentEvent.STOP))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(manager -> {
                    // A null manager is skipped, which leaves the resource default texts in place.
                    if (manager != null) {
                        onNetworkManagerReady(manager);
                    }
                })
                .subscribe(Functions.emptyConsumer(), e -> {
                    Timber.e(e, "There was an error loading the network manager.");
                    onNetworkManagerError(e);
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the positive button is wired to this listener; clicks are dropped while no listener
        // is attached.
        if (id == R.id.buttonLocationCheckPositive) {
            if (mLocationListener != null) {
                mLocationListener.onLocationCheckButtonSelected(getRequestCode());
            }
        }
    }

    // Network Callback Functions
    private void onNetworkManagerReady(NetworkManager networkManager) {
        String titleKeyInit;
        String messageKeyInit;
        String buttonKeyInit;
        String titleKeyDeny;
        String messageKeyDeny;
        String buttonKeyDeny;
        switch (mType) {
            // Listing default before LIVE_TV makes unknown types use the live-TV keys.
            default:
            case GateType.LIVE_TV:
                titleKeyInit = "lbs_upsell_liveScreenInitTitle";
                messageKeyInit = "lbs_upsell_liveScreenInitMessage";
                buttonKeyInit = "lbs_upsell_liveScreenInitButton";
                titleKeyDeny = "lbs_upsell_liveScreenModifyTitle";
                messageKeyDeny = "lbs_upsell_liveScreenModifyMessage";
                buttonKeyDeny = "lbs_upsell_liveScreenModifyButton";
                break;

            case GateType.FIND:
                titleKeyInit = "lbs_upsell_initTitle_sports";
                messageKeyInit = "lbs_upsell_initMessage";
                buttonKeyInit = "lbs_setting_sports";
                titleKeyDeny = "lbs_upsell_initTitle_sports";
                messageKeyDeny = "lbs_upsell_initMessage_location_denied";
                buttonKeyDeny = "lbs_change_setting_sports";
                break;
        }

        // Each external string replaces its default only when non-empty; for example, an empty
        // remote title keeps the resource title from onCreate.
        String textInit = ExtStringHelper.getExtString(getActivity(), titleKeyInit);
        if (!TextUtils.isEmpty(textInit)) {
            mTitleText = textInit;
        }

        textInit = ExtStringHelper.getExtString(getActivity(), messageKeyInit);
        if (!TextUtils.isEmpty(textInit)) {
            mMessageText = textInit;
        }

        textInit = ExtStringHelper.getExtString(getActivity(), buttonKeyInit);
        if (!TextUtils.isEmpty(textInit)) {
            mButtonText = textInit;
        }

        String textDeny = ExtStringHelper.getExtString(getActivity(), titleKeyDeny);
        if (!TextUtils.isEmpty(textDeny)) {
            mDeniedTitleText = textDeny;
        }

        textDeny = ExtStringHelper.getExtString(getActivity(), messageKeyDeny);
        if (!TextUtils.isEmpty(textDeny)) {
            mDeniedMessageText = textDeny;
        }

        textDeny = ExtStringHelper.getExtString(getActivity(), buttonKeyDeny);
        if (!TextUtils.isEmpty(textDeny)) {
            mDeniedButtonText = textDeny;
        }
        // Safe to call here because onActivityCreated, and therefore this callback, comes after
        // onCreateView has bound the views.
        updateTextViews();
    }

    private void onNetworkManagerError(Throwable e) {
        Timber.e(e, "there was an error initializing the NetworkManager");
    }

    /**
     * Boolean for if the location permission has been denied or not
     */
    public void setPermissionDenied(boolean permissionDenied) {
        // Changes only the flag; callers have to call updateTextViews to show the change.
        mIsPermissionDenied = permissionDenied;
    }

    /**
     * Updates the text of the TextViews depending if the location permission has been denied or not
     */
    public void updateTextViews() {
        // The flag selects the whole text set at once, so title, body and button always come from
        // the same set, normal or denied.
        mTitleTextView.setText(mIsPermissionDenied ? mDeniedTitleText : mTitleText);
        mBodyTextView.setText(mIsPermissionDenied ? mDeniedMessageText : mMessageText);
        mPositiveButton.setText(mIsPermissionDenied ? mDeniedButtonText : mButtonText);
    }

    @Override
    public void onResume() {

        super.onResume();

        // Check if user has denied location permission
        Timber.d("Location is denied: %s", mIsPermissionDenied);
        // setPermissionDenied is passed the flag's current value, so when permission is missing
        // the only effect is refreshing the texts.
        if (!LocationHelper.isLocationGranted(getActivity())) {
            setPermissionDenied(mIsPermissionDenied);
            updateTextViews();
        }

        // The listener hears about resume only while the fragment is visible.
        if (mLocationListener != null && isVisible()) {
            mLocationListener.onLocationCheckResume(getRequestCode());
        }
    }

    private int getRequestCode() {
        int permissionsRequestCode;
        // FIND maps to 1002; LIVE_TV and any other value map to 1000.
        switch (mType) {
            case GateType.FIND:
                permissionsRequestCode = PERMISSIONS_REQUEST_LOCATION_FIND;
                break;
            default:
            case GateType.LIVE_TV:
                permissionsRequestCode = PERMISSIONS_REQUEST_LOCATION_LIVE_TV;
                break;
        }

        return permissionsRequestCode;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws a new ClassCastException naming the Activity, so a host that does not implement
        // the listener fails right when the fragment is attached.
        try {
            mLocationListener = (LocationCheckListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement LocationCheckListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing the reference means onClick and onResume skip callbacks once the fragment is
        // detached.
        mLocationListener = null;
    }

    /**
     * Implemented by the host Activity; both callbacks receive the request code from
     * getRequestCode.
     */
    public static interface LocationCheckListener {

        public void onLocationCheckResume(int requestCode);

        public void onLocationCheckButtonSelected(int requestCode);
    }

    public long getUniqueId() {
        // Hashes a string such as "location-gate2000" and widens the int to long. Fragments of the
        // same type always return the same id.
        return ("location-gate" + mType).hashCode();
    }
}
