/*
 * Shows a two-stage onboarding screen with a network logo. In the prompt stage the body shows
 * auth_promptBody, and the first negative click moves to the education stage, which swaps the body
 * text and hides the skip button. onCreate injects configSource and stringProvider. onCreateView
 * then uses configSource to fetch the logo URL on an io thread and draw it on the main thread.
 * bindStrings fills the text whenever the base class reports data loaded or the stage changes.
 * Clicks go either to this class's OnboardingListener or, for finishing, to the inherited
 * listener's onFinished.
 */
package app.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.DcgConfig;

import com.privoza.delta.network.NetworkManager;
import app.resources13.Dimens;
import app.resources13.LayoutResources;
import app.resources13.ResourceIds;
import app.resources13.StringIds;
import auth.injection.AppComponents;
import config.mapping.ConfigRepository;

public class OnboardingProviderFragment extends OnboardingFragment implements View.OnClickListener {

    /**
     * Starts true and is set false only by the first negative-button click, and nothing sets it
     * back; it is not written to saved state here, so a new instance starts at the prompt again.
     */
    private boolean isPromptStage = true;

    public interface OnboardingListener {
        void onPrimaryClick();

        void onLinkClick(String url);
    }

    /**
     * Package-visible rather than private because OnboardingProviderInjector assigns this field
     * and configSource directly.
     */
    StringProvider stringProvider;

    ConfigRepository configSource;

    private TextView positiveButton;
    private TextView negativeButton;
    private TextView skipButton;

    private TextView titleView;
    private TextView bodyView;
    private ImageView logoView;

    /**
     * This class's own listener; it hides the inherited field of the same name, which onClick
     * reaches as super.listener.
     */
    private OnboardingListener listener;

    public static OnboardingProviderFragment newInstance() {
        OnboardingProviderFragment f = new OnboardingProviderFragment();
        // Sets the inherited finished flag at creation; TorleRioExpiredFragment.newInstance leaves
        // that flag at its default.
        f.finished = true;
        return f;
    }

    @Override
    protected void onLoadError(Throwable error) {
    }

    @Override
    protected void onDataLoaded(NetworkManager networkManager) {
        bindStrings();
    }

    public void setListener(OnboardingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        app.ui.instrumentation.ViewInstrumentation.onViewClick(v);
        int i = v.getId();
        // Same label in both stages but different actions: onPrimaryClick in the prompt stage, the
        // inherited onFinished in the education stage.
        if (i == ResourceIds.buttonOnboardingProviderPositiveButton) {
            if (isPromptStage) {
                listener.onPrimaryClick();
            } else {
                super.listener.onFinished();
            }

        } else if (i == ResourceIds.buttonOnboardingProviderNegativeButton) {
            // The first negative click switches stage and rebinds, so only the body text changes;
            // later clicks pass the auth_educationLink1 string to onLinkClick.
            if (isPromptStage) {
                isPromptStage = false;
                bindStrings();
            } else {
                String link = stringProvider.getString(StringIds.auth_educationLink1);
                listener.onLinkClick(link);
            }
            // Runs on every negative click; INVISIBLE keeps the button's layout space, but the
            // hidden button no longer receives taps, so skipping is only possible before the first
            // negative click.
            skipButton.setVisibility(View.INVISIBLE);

        } else if (i == ResourceIds.buttonOnboardingProviderSkipButton) {
            // Finishes from either stage, bypassing this class's own listener.
            super.listener.onFinished();
        }
    }

    ///////////////////////////////////////////////////////////
    //// lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here because onCreateView reads configSource and bindStrings
        // reads stringProvider.
        AppComponents.getAppComponent(requireContext())
                .injectFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.fragment_onboarding_provider, container, false);

        positiveButton = (TextView) view.findViewById(ResourceIds.buttonOnboardingProviderPositiveButton);
        negativeButton = (TextView) view.findViewById(ResourceIds.buttonOnboardingProviderNegativeButton);
        skipButton = (TextView) view.findViewById(ResourceIds.buttonOnboardingProviderSkipButton);
        titleView = (TextView) view.findViewById(ResourceIds.textViewOnboardingProviderTitle);
        bodyView = (TextView) view.findViewById(ResourceIds.textViewOnboardingProviderBody);
        logoView = (ImageView) view.findViewById(ResourceIds.imageViewOnboardingProviderFoxLogo);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        // subscribeOn applies upstream, so map runs on the io thread along with the config fetch
        // and only loadNetworkLogo runs on the main thread; any failure, including RxJava
        // rejecting a null URL from map, goes to logLoadError.
        disposables.add(configSource.getConfigSingle()
                .map(this::getNetworkLogoUrl)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::loadNetworkLogo, OnboardingProviderFragment::logLoadError)
        );

        return view;
    }

    // Image of the network named in the app's resources
    private String getNetworkLogoUrl(DcgConfig config) {
        return config.getNetworkImage(getResources().getString(StringIds.network_name));
    }

    private void loadNetworkLogo(final String networkLogo) {
        // The height is the onboard_provider_logo_height dimension in whole pixels, because
        // getDimensionPixelOffset truncates fractions.
        final ImageUrl.Image logo = new ImageUrl.FixedHeightImage(networkLogo, getContext().getResources().getDimensionPixelOffset(Dimens.onboard_provider_logo_height));
        final String webpUrl = logo.asWebP().getUrl();
        timber.log.Timber.tag("LoadingLogos").v("network Logo = %s", webpUrl);
        // Coil loads the image asynchronously into logoView, using the same request shape as
        // TorleRioExpiredFragment.
        coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext())
                .data(webpUrl)
                .target(logoView)
                .transformations(new AlphaTransformation(0.5f))
                .build());
    }

    private static void logLoadError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed to load network image");
    }

    private void bindStrings() {
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, stringProvider.getString(StringIds.auth_educationTitle));
        // Only the body depends on the stage: auth_promptBody while isPromptStage is true,
        // auth_educationBody1 afterwards.
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(bodyView, stringProvider.getString(isPromptStage ?
                StringIds.auth_promptBody
                : StringIds.auth_educationBody1));

        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(positiveButton, stringProvider.getString(StringIds.auth_educationButton1));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(negativeButton, stringProvider.getString(StringIds.auth_educationButton2));
    }

}
