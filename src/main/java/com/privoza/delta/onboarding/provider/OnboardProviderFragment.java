/*
 * Runs one onboarding step that asks the user to sign in with a TV provider. The step has two
 * screens: a sign-in prompt and an education screen. The boolean mIsFirstScreen picks which one is
 * shown, and the negative button on the prompt switches it to the education screen. Button labels
 * are applied only once the inherited network-manager callback fires. Outside D2C builds, a
 * network logo loaded through the config repository is also shown. Clicks are passed either to the
 * parent's OnboardingProviderListener or to the inherited mListener.
 */
package com.privoza.delta.onboarding.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.analytics.picasso.PicassoProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.LearnMoreButton;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class OnboardProviderFragment extends OnboardFragment implements View.OnClickListener {
    public static final String TAG = "OnboardProviderFragment";

    /**
     * Starts true, and only the negative-button tap in onClick clears it, so the flow never goes
     * back to the prompt screen.
     */
    private boolean mIsFirstScreen = true;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private TextView mSkipButton;
    private TextView mTitleText;
    private TextView mBodyText;
    private ImageView mAppLogo;

    @Inject
    DcgConfigRepository dcgConfigRepository;

    @Inject
    StringProvider stringProvider;

    /**
     * Set in onAttach from the parent lookup and used in onClick to start sign-in or open a web
     * page.
     */
    private OnboardingProviderListener startAuthListener;

    public interface OnboardingProviderListener{
        void onOnboardStartAuth(@Nullable String entitlementSources);
        void onOnboardStartWebActivity(String url);
    }

    /**
     * Copies the button's enabled flag, title and url into arguments read back in
     * setExternalStrings. With a null button no arguments are set, so the education screen hides
     * its negative button.
     */
    public static OnboardProviderFragment getInstance(@Nullable LearnMoreButton learnMoreButton) {
        OnboardProviderFragment onboardProviderFragment = new OnboardProviderFragment();
        if (learnMoreButton != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("enabled", learnMoreButton.getEnabled());
            bundle.putString("title", learnMoreButton.getTitle());
            bundle.putString("url", learnMoreButton.getUrl());

            onboardProviderFragment.setArguments(bundle);
        }
        onboardProviderFragment.mReloadOnConfigChange = true;
        return onboardProviderFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws a NullPointerException during attach if FragmentUtils.getParent returns null, so
        // the listener calls in onClick need no null check.
        startAuthListener = FragmentUtils.getParent(this, OnboardingProviderListener.class);
        Objects.requireNonNull(startAuthListener, context.toString() +
                " must implement OnboardingProviderListener.");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateView reads dcgConfigRepository and
        // setExternalStrings reads stringProvider.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_provider, container, false);
        mPositiveButton = view.findViewById(R.id.buttonOnboardingProviderPositiveButton);
        mNegativeButton = view.findViewById(R.id.buttonOnboardingProviderNegativeButton);
        mSkipButton = view.findViewById(R.id.buttonOnboardingProviderSkipButton);
        mTitleText = view.findViewById(R.id.textViewOnboardingProviderTitle);
        mBodyText = view.findViewById(R.id.textViewOnboardingProviderBody);
        mAppLogo = view.findViewById(R.id.imageViewOnboardingProviderFoxLogo);

        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);

        // D2C builds skip the logo, leaving the image view as the layout defines it.
        if (!getResources().getBoolean(R.bool.isD2CBuild)) {
            // The subscription is added to compositeDisposable. The config lookup runs on the io
            // scheduler and the image load on the main thread.
            compositeDisposable.add(dcgConfigRepository
                    .getConfig()
                    .map(dcgConfig -> dcgConfig.getNetworkImage(getResources().getString(R.string.network_name)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(networkLogos -> {
                        // The logo is requested at the height given by
                        // onboard_provider_logo_height, in WebP form, and drawn at half opacity by
                        // AlphaTransformation(0.5f).
                        ImageUrl.Image imageUrl = new ImageUrl.FixedHeightImage(networkLogos,
                                getContext().getResources().getDimensionPixelOffset(R.dimen.onboard_provider_logo_height));

                        String logoUrl = imageUrl.asWebP().getUrl();
                        Timber.tag("LoadingLogos").d("network Logo = %s", logoUrl);
                        PicassoProvider.with(getContext())
                                .load(logoUrl, null)
                                .transform(new AlphaTransformation(0.5f))
                                .into(mAppLogo);
                    }, e -> Timber.e(e, "Failed to load network image")));
        }

        return view;
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        // Labels are set only when the network manager is ready, so until then the views show the
        // layout's own text.
        setExternalStrings();
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {

    }

    /**
     * Skips everything when no context is attached, for example if the callback arrives after the
     * fragment is detached.
     */
    private void setExternalStrings() {
        if (getContext() != null && getContext().getApplicationContext() != null) {
            int titleStringId;
            int bodyStringId;
            int positiveButtonStringId;
            // Unlike the other three ids, this one holds a string key name, which stringProvider
            // resolves with auth_educationButton2 as the fallback resource.
            String negativeButtonStringId;
            if (mIsFirstScreen) {
                titleStringId = R.string.auth_promptTitle;
                bodyStringId = R.string.auth_promptBody;
                positiveButtonStringId = R.string.auth_promptButton1;
                negativeButtonStringId = "auth_promptButton2";
            } else {
                titleStringId = R.string.auth_educationTitle;
                bodyStringId = R.string.auth_educationBody1;
                positiveButtonStringId = R.string.auth_educationButton1;
                negativeButtonStringId = "auth_educationButton2";
                Bundle args = getArguments();
                if (args != null) {
                    // On the education screen, the title from getInstance replaces the default
                    // key, so the label comes from the config.
                    negativeButtonStringId = args.getString("title", "auth_educationButton2");
                }
                boolean hasMoreInfo = args != null && args.getBoolean("enabled");
                String url = "";
                if (args != null) {
                    url = args.getString("url");
                }
                // Shows the learn-more button only when the arguments mark it enabled and give a
                // non-empty url. Missing arguments yield false and an empty url, so the button is
                // hidden.
                if (!hasMoreInfo || TextUtils.isEmpty(url)) {
                    mNegativeButton.setVisibility(View.GONE);
                } else {
                    mNegativeButton.setVisibility(View.VISIBLE);
                }
            }

            mTitleText.setText(stringProvider.getString(titleStringId));
            mBodyText.setText(stringProvider.getString(bodyStringId));
            mPositiveButton.setText(stringProvider.getString(positiveButtonStringId));
            mNegativeButton.setText(stringProvider.getString(negativeButtonStringId, R.string.auth_educationButton2));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.buttonOnboardingProviderPositiveButton) {
            if (mIsFirstScreen) {
                // On the prompt screen, the positive button starts sign-in with "locked content"
                // as the entitlement-sources value.
                startAuthListener.onOnboardStartAuth("locked content");
            } else {
                mListener.onOnboardCompletion();
            }
        } else if (id == R.id.buttonOnboardingProviderNegativeButton) {
            // In D2C builds, the negative button ends onboarding directly instead of moving
            // between screens.
            if (getResources().getBoolean(R.bool.isD2CBuild)) {
                mListener.onOnboardCompletion();
            } else if (mIsFirstScreen) {
                mIsFirstScreen = false;
                // Redraws the labels right away for the education screen instead of waiting for
                // another network-manager callback.
                setExternalStrings();
            } else {
                // The page opened comes from the auth_educationLink1 string, not from the url
                // argument checked in setExternalStrings.
                String url = stringProvider.getString(R.string.auth_educationLink1);
                startAuthListener.onOnboardStartWebActivity(url);
            }
            // Runs after every negative-button tap. INVISIBLE hides the skip button but keeps its
            // layout space.
            mSkipButton.setVisibility(View.INVISIBLE);
        } else if (id == R.id.buttonOnboardingProviderSkipButton) {
            mListener.onOnboardCompletion();
        }
    }
}
