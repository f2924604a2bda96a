/*
 * Shows a screen with a title, a message, sign-in and skip buttons, and, when isD2CBuild is false,
 * a network logo taken from config. onCreate's injectLoginView call runs before onCreateView reads
 * configSource to start the logo load. Text comes from the ResourceStrings singleton whenever the
 * base class reports data loaded. Button taps go to a TorleRioExpiredListener, which falls back to
 * a shared no-op implementation.
 */
package app.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privoza.delta.common.ResourceStrings;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.DcgConfig;

import com.privoza.delta.network.NetworkManager;
import app.resources13.BooleanResourceIds;
import app.resources13.Dimens;
import app.resources13.LayoutResources;
import app.resources13.ResourceIds;
import app.resources13.StringIds;
import auth.injection.AppComponents;
import config.mapping.ConfigRepository;

public class TorleRioExpiredFragment extends OnboardingFragment implements View.OnClickListener {

    public interface TorleRioExpiredListener {
        void onSignIn();

        void onSkip();
    }

    ConfigRepository configSource;

    private TextView signInButton;
    private TextView skipButton;

    private TextView titleView;
    private TextView bodyView;
    private ImageView logoView;

    // Empty listener used when no listener is set.
    private TorleRioExpiredListener defaultListener = new TorleRioExpiredListener() {
        @Override
        public void onSignIn() {
            // no-op
        }

        @Override
        public void onSkip() {
            // no-op
        }
    };

    /**
     * Starts as defaultListener, and setListener(null) restores it, so this field is never null
     * and onClick calls it without a check.
     */
    private TorleRioExpiredListener listener = defaultListener;

    public static TorleRioExpiredFragment newInstance() {
        TorleRioExpiredFragment f = new TorleRioExpiredFragment();
        // Unlike OnboardingProviderFragment.newInstance, this leaves the inherited finished flag
        // untouched.
        return f;
    }

    @Override
    protected void onLoadError(Throwable error) {
        // Errors are only logged; bindStrings is not called, so no text is bound on this path.
        timber.log.Timber.e(error);
    }

    @Override
    protected void onDataLoaded(NetworkManager networkManager) {
        bindStrings();
    }

    public void setListener(final TorleRioExpiredListener listener) {
        this.listener = (listener == null ? defaultListener : listener);
    }

    @Override
    public void onClick(View v) {
        app.ui.instrumentation.ViewInstrumentation.onViewClick(v);
        int i = v.getId();
        // Only the two button ids are handled; a click from any other view does nothing beyond the
        // instrumentation call.
        if (i == ResourceIds.buttonTorleRioExpiredSignIn) {
            listener.onSignIn();
        } else if (i == ResourceIds.buttonTorleRioExpiredSkip) {
            listener.onSkip();
        }
    }

    ///////////////////////////////////////////////////////////
    //// lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run here because onCreateView reads configSource.
        AppComponents.getAppComponent(requireContext())
                .injectLoginView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_preview_pass_expired, container, false);

        logoView = (ImageView) view.findViewById(ResourceIds.imageViewTorleRioExpiredFoxLogo);
        titleView = (TextView) view.findViewById(ResourceIds.textViewTorleRioExpiredTitle);
        bodyView = (TextView) view.findViewById(ResourceIds.textViewTorleRioExpiredBody);
        signInButton = (TextView) view.findViewById(ResourceIds.buttonTorleRioExpiredSignIn);
        skipButton = (TextView) view.findViewById(ResourceIds.buttonTorleRioExpiredSkip);

        signInButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // When isD2CBuild is true, no config is requested and logoView keeps the layout's own
        // content; nothing here changes its visibility.
        if(!getResources().getBoolean(BooleanResourceIds.isD2CBuild)) {// hide logo if it is D2C build
            // map runs on the io thread with the config fetch and loadNetworkLogo runs on the main
            // thread; any failure, including RxJava rejecting a null URL from map, is logged by
            // logLoadError.
            disposables.add(configSource.getConfigSingle()
                    .map(this::getNetworkLogoUrl)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::loadNetworkLogo, TorleRioExpiredFragment::logLoadError)
            );
        }

        return view;
    }

    // Image of the network named in the app's resources
    private String getNetworkLogoUrl(DcgConfig config) {
        return config.getNetworkImage(getResources().getString(StringIds.network_name));
    }

    private void loadNetworkLogo(final String networkLogo) {
        // The height uses the same dimension as OnboardingProviderFragment, in whole pixels.
        final ImageUrl.Image logo = new ImageUrl.FixedHeightImage(networkLogo, getContext().getResources().getDimensionPixelOffset(Dimens.onboard_provider_logo_height));
        final String webpUrl = logo.asWebP().getUrl();
        timber.log.Timber.tag("LoadingLogos").v("network Logo = %s", webpUrl);
        coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext()).data(webpUrl).target(logoView).transformations(new AlphaTransformation(0.5f)).build());
    }

    private static void logLoadError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed to load network image");
    }

    private void bindStrings() {
        // The text comes from the ResourceStrings singleton rather than an injected provider, so
        // configSource is the only injected field; the views from onCreateView must exist before
        // this runs.
        final ResourceStrings resourceStrings = ResourceStrings.INSTANCE;
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, resourceStrings.getString(StringIds.auth_torleRioExpiredTitle));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(bodyView, resourceStrings.getString(StringIds.auth_torleRioExpiredMessage));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(signInButton, resourceStrings.getString(StringIds.auth_torleRioProceedButton));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(skipButton, resourceStrings.getString(StringIds.auth_torleRioSkipButton));
    }

}
