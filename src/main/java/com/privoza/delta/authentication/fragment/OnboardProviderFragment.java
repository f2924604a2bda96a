/*
 * Two-step onboarding screen. On the first step the positive button starts authentication and the
 * negative button moves to an education step. On that step the positive button completes
 * onboarding and the negative button opens an education link. Skip completes onboarding at any
 * point while it is visible. The texts are set once the base class reports a ready NetworkManager.
 * The network logo is loaded from the config repository, and mStartAuthListener must be set before
 * the positive or negative button is used.
 */
package com.privoza.delta.authentication.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privoza.delta.analytics.picasso.PicassoProvider;
import com.privoza.delta.authentication.R;
import com.privoza.delta.authentication.inject.AuthenticationComponentKt;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class OnboardProviderFragment extends OnboardFragment implements View.OnClickListener {

    public static final String TAG = "OnboardProviderFragment";
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    StringProvider stringProvider;
    /**
     * Step flag: starts true, and only a negative click on the first step sets it false; nothing
     * sets it back.
     */
    private boolean mIsFirstScreen = true;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private TextView mSkipButton;
    private TextView mTitleText;
    private TextView mBodyText;
    private ImageView mAppLogo;
    private OnboardingProviderListener mStartAuthListener;

    public static OnboardProviderFragment getInstance() {
        OnboardProviderFragment oboFrag = new OnboardProviderFragment();
        // This screen asks callers to reload it after a configuration change, unlike the base
        // default of false.
        oboFrag.mReloadOnConfigChange = true;

        return oboFrag;
    }

    public void setStartAuthFromFromOnboardingListener(OnboardingProviderListener listener) {
        this.mStartAuthListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onCreateView reads dcgConfigRepository and before the
        // callbacks read stringProvider.
        AuthenticationComponentKt.getAuthenticationComponent(requireContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_onboarding_provider, container, false);

        mPositiveButton = root.findViewById(R.id.buttonOnboardingProviderPositiveButton);
        mNegativeButton = root.findViewById(R.id.buttonOnboardingProviderNegativeButton);
        mSkipButton = root.findViewById(R.id.buttonOnboardingProviderSkipButton);
        mTitleText = root.findViewById(R.id.textViewOnboardingProviderTitle);
        mBodyText = root.findViewById(R.id.textViewOnboardingProviderBody);
        mAppLogo = root.findViewById(R.id.imageViewOnboardingProviderFoxLogo);

        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);

        // Looks up the logo URL for this app's network name on IO, then loads it on main at the
        // fixed height from onboard_provider_logo_height, as WebP, at half opacity. A failure is
        // only logged, so the layout's image stays. The subscription is cleared in onDetach.
        compositeDisposable.add(dcgConfigRepository.getConfig()
                .map(dcgConfig -> dcgConfig.getNetworkImage(getResources().getString(R.string.network_name)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        networkLogoUrl -> {
                            ImageUrl.Image url = new ImageUrl.FixedHeightImage(
                                    networkLogoUrl,
                                    getContext().getResources().getDimensionPixelOffset(R.dimen.onboard_provider_logo_height))
                                    .asWebP();
                            Timber.tag("LoadingLogos").d("network Logo = %s", url.getUrl());
                            PicassoProvider.with(getContext())
                                    .load(url.getUrl(), null)
                                    .transform(new AlphaTransformation(0.5f))
                                    .into(mAppLogo);
                        },
                        throwable -> Timber.e(throwable, "Failed to load network image")
                ));
        return root;
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        // onActivityCreated follows onCreateView, so the text views already exist when this runs.
        setExternalStrings();
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {

    }

    private void setExternalStrings() {
        mTitleText.setText(stringProvider.getString(R.string.auth_educationTitle));
        // The body text is the only text that differs between steps: auth_promptBody on step one,
        // auth_educationBody1 on step two.
        mBodyText.setText(mIsFirstScreen ? stringProvider.getString(R.string.auth_promptBody) : stringProvider.getString(R.string.auth_educationBody1));
        mPositiveButton.setText(stringProvider.getString(R.string.auth_educationButton1));
        mNegativeButton.setText(stringProvider.getString(R.string.auth_educationButton2));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Trace: on step one a negative click switches to step two and refreshes the body text. A
        // positive click then completes onboarding, and a negative one opens auth_educationLink1.
        if (viewId == R.id.buttonOnboardingProviderPositiveButton) {
            if (mIsFirstScreen) {
                mStartAuthListener.startAuth();
            } else {
                mListener.onCompletion();
            }
        } else if (viewId == R.id.buttonOnboardingProviderNegativeButton) {
            if (mIsFirstScreen) {
                mIsFirstScreen = false;
                // The strings are refreshed at once so the body shows the step-two text without
                // waiting for another network callback.
                setExternalStrings();
            } else {
                mStartAuthListener.startWebActivity(stringProvider.getString(R.string.auth_educationLink1));
            }
            // Skip is hidden after any negative click, so step two offers only the positive and
            // negative buttons.
            mSkipButton.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.buttonOnboardingProviderSkipButton) {
            mListener.onCompletion();
        }
    }

    public interface OnboardingProviderListener {
        void startAuth();

        void startWebActivity(String url);
    }
}
