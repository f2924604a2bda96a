/*
 * Screen shown when the preview pass has expired. It reports sign-in or skip clicks to a
 * replaceable listener, which defaults to a no-op. The network logo is loaded only for builds
 * where isD2CBuild is false. The texts come from CommonStringsProvider once the base class reports
 * a ready NetworkManager, and a manager error is only logged.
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
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.network.NetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Screen shown when the preview pass has expired. It offers sign-in or skip through
 * TorleRioExpiredListener.
 */
public class TorleRioExpiredFragment extends OnboardFragment implements View.OnClickListener {
    /**
     * Opacity passed to AlphaTransformation for the network logo.
     */
    private static final float ALPHA_TRANSFORMATION = 0.5f;

    public static final String TAG = "TorleRioExpiredFragment";

    @Inject
    DcgConfigRepository dcgConfigRepository;

    private ImageView appLogo;
    private TextView titleText;
    private TextView bodyText;
    private TextView signInButton;
    private TextView skipButton;

    private TorleRioExpiredListener torleRioExpiredListener;
    /**
     * Null-object listener: the constructor installs it and the setter falls back to it, so
     * onClick never has to check for null.
     */
    private TorleRioExpiredListener nullTorleRioExpiredListener = new TorleRioExpiredListener() {
        @Override
        public void onStartAuth() {
            //NO-OP
        }

        @Override
        public void onSkip() {
            //NO-OP
        }
    };

    public interface TorleRioExpiredListener {
        void onStartAuth();

        void onSkip();
    }

    public TorleRioExpiredFragment() {
        torleRioExpiredListener = nullTorleRioExpiredListener;
    }

    /**
     * Unlike OnboardProviderFragment's factory, this one leaves mReloadOnConfigChange false.
     */
    public static TorleRioExpiredFragment getInstance() {
        return new TorleRioExpiredFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView reads dcgConfigRepository.
        AuthenticationComponentKt.getAuthenticationComponent(requireContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_preview_pass_expired, container, false);

        appLogo = root.findViewById(R.id.imageViewTorleRioExpiredFoxLogo);
        titleText = root.findViewById(R.id.textViewTorleRioExpiredTitle);
        bodyText = root.findViewById(R.id.textViewTorleRioExpiredBody);
        signInButton = root.findViewById(R.id.buttonTorleRioExpiredSignIn);
        skipButton = root.findViewById(R.id.buttonTorleRioExpiredSkip);

        signInButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // When isD2CBuild is true the repository is not queried at all, and appLogo keeps whatever
        // image the layout gives it.
        if (!getResources().getBoolean(R.bool.isD2CBuild)) {
            // Same pipeline as the provider screen: the URL lookup runs on IO, the image loads on
            // main at the logo dimension as half-opaque WebP, and errors are only logged. The
            // subscription is cleared in onDetach.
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
                                        .transform(new AlphaTransformation(ALPHA_TRANSFORMATION))
                                        .into(appLogo);
                            },
                            throwable -> Timber.e(throwable, "Failed to load network image")
                    ));
        }

        return root;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clicks from any other view are ignored.
        if (viewId == R.id.buttonTorleRioExpiredSignIn) {
            torleRioExpiredListener.onStartAuth();
        } else if (viewId == R.id.buttonTorleRioExpiredSkip) {
            torleRioExpiredListener.onSkip();
        }
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        // Runs after onCreateView, so all four text views are already bound.
        setExternalStrings();
    }

    @Override
    protected void onNetworkManagerError(Throwable throwable) {
        // Without a manager the texts keep their layout values.
        Timber.e(throwable);
    }

    public void setTorleRioExpiredListener(TorleRioExpiredListener torleRioExpiredListener) {
        // Passing null restores the no-op listener instead of storing null.
        this.torleRioExpiredListener = (torleRioExpiredListener == null) ? nullTorleRioExpiredListener : torleRioExpiredListener;
    }

    private void setExternalStrings() {
        // Strings come from the CommonStringsProvider singleton, not from an injected
        // StringProvider as on the provider screen.
        titleText.setText(CommonStringsProvider.INSTANCE.getString(R.string.auth_torleRioExpiredTitle));
        bodyText.setText(CommonStringsProvider.INSTANCE.getString(R.string.auth_torleRioExpiredMessage));
        signInButton.setText(CommonStringsProvider.INSTANCE.getString(R.string.auth_torleRioProceedButton));
        skipButton.setText(CommonStringsProvider.INSTANCE.getString(R.string.auth_torleRioSkipButton));
    }

}
