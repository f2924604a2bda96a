/*
 * Shows an onboarding screen with a title, body, three buttons and a network logo, moving from a
 * locked prompt to an education state. The factory stores an optional learn-more button as
 * arguments, and updateTexts reads them once the fragment is unlocked. Clicks either dismiss
 * through the onboarding host, clear isLocked and redraw the texts, or call a listener that
 * onAttach finds on a parent fragment. Unless isD2CBuild is set, the created view also fetches a
 * logo URL from the config and loads it into the logo view.
 */
package app.onboarding.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.LearnMoreButton;
import com.privoza.delta.inject.ApplicationComponentAccess;

import config.mapping.ConfigRepository;

import network.Network2;

import app.onboarding.OnboardingFragment;

import resources.BoolResources;
import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.ViewIds;

import java.util.Objects;

import javax.inject.Inject;

@SuppressWarnings("WeakerAccess")
public class OnboardingProviderFragment extends OnboardingFragment implements View.OnClickListener {

    private TextView positiveButton;
    private TextView negativeButton;
    private TextView skipButton;
    private TextView titleView;
    private TextView bodyView;
    private ImageView logoView;
    private OnboardingProviderListener listener;
    /**
     * Starts true, so the first render uses the prompt strings. A non-D2C negative-button press is
     * the only place it becomes false, and nothing sets it back.
     */
    private boolean isLocked = true;

    @Inject
    StringProvider stringProvider;

    @Inject
    ConfigRepository configProvider;

    /**
     * Implemented by a parent fragment. onContentAction fires for the positive button while
     * locked. onLockedAction fires for the negative button once unlocked and receives the
     * education link string.
     */
    public interface OnboardingProviderListener {

        void onLockedAction(String title);

        void onContentAction(String title);
    }

    /**
     * With a null button no arguments are set, so after unlocking updateTexts uses the
     * "auth_educationButton2" key and hides the negative button because enabled stays false. The
     * keys "enabled", "title" and "url" must match the ones read in updateTexts.
     */
    public static OnboardingProviderFragment newInstance(@Nullable LearnMoreButton onboardingButton) {
        final OnboardingProviderFragment fragment = new OnboardingProviderFragment();
        if (onboardingButton != null) {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("enabled", onboardingButton.getEnabled());
            bundle.putString("title", onboardingButton.getTitle());
            bundle.putString("url", onboardingButton.getUrl());
            fragment.setArguments(bundle);
        }
        fragment.dismissed = true;
        return fragment;
    }

    @Override
    protected void onNetworkError(Throwable e) {
        // noop
    }

    @Override
    protected void onNetworkLoaded(Network2 network) {
        // Redraws the texts on each network load. updateTexts returns early if the fragment has no
        // context.
        updateTexts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final OnboardingProviderListener listenerFromParentFragment = FragmentUtils.getParent(this, OnboardingProviderListener.class);
        // requireNonNull throws with this message when no parent implements the listener, so
        // attaching fails at once instead of later inside onClick.
        listener = Objects.requireNonNull(listenerFromParentFragment,
            context.toString() + " must implement OnboardingProviderListener.");
    }

    @Override
    public void onClick(View view) {
        app.ui.instrumentation.ViewInstrumentation.onViewClick(view);
        int which = view.getId();
        if (which == ViewIds.buttonOnboardingProviderPositiveButton) {
            if (isLocked) {
                listener.onContentAction("locked content");
            } else {
                onboardingHost.dismissOnboarding();
            }
        } else if (which == ViewIds.buttonOnboardingProviderNegativeButton) {
            // In D2C builds the negative button always dismisses and skips the unlock step.
            if (getResources().getBoolean(BoolResources.isD2CBuild)) {
                onboardingHost.dismissOnboarding();
            } else if (isLocked) {
                isLocked = false;
                updateTexts();
            } else {
                listener.onLockedAction(stringProvider.getString(StringResources.auth_educationLink1));
            }
            // Hidden after every negative-button press, including the D2C dismiss path. INVISIBLE
            // keeps its layout space.
            skipButton.setVisibility(View.INVISIBLE);
        } else if (which == ViewIds.buttonOnboardingProviderSkipButton) {
            onboardingHost.dismissOnboarding();
        }
    }

    private void updateTexts() {
        if (getContext() == null || getContext().getApplicationContext() == null) {
            return; // no need to update
        }
        final int titleStringId;
        final int bodyStringId;
        final int okayButtonStringId;
        // Holds a resource key, not display text. getStringByKey resolves it at the end, with
        // auth_educationButton2 as the fallback id.
        String cancelButtonTitle = "auth_promptButton2";
        boolean enabled = false;
        String linkTitle = "";

        if (isLocked) {
            titleStringId = StringResources.auth_promptTitle;
            bodyStringId = StringResources.auth_promptBody;
            okayButtonStringId = StringResources.auth_promptButton1;
        } else {
            titleStringId = StringResources.auth_educationTitle;
            bodyStringId = StringResources.auth_educationBody1;
            okayButtonStringId = StringResources.auth_educationButton1;

            Bundle args = getArguments();
            if (args != null) {
                // Bundle.getString returns the default when "title" is absent or was stored as
                // null. Example: enabled=true, a non-empty url and title "X" make the button
                // visible with the text looked up by key "X". With enabled=false it becomes GONE.
                cancelButtonTitle = args.getString("title", "auth_educationButton2");
                enabled = args.getBoolean("enabled");
                linkTitle = args.getString("url");
            } else {
                cancelButtonTitle = "auth_educationButton2";
            }
            // Visibility changes only in the unlocked branch, so in the locked state the negative
            // button keeps whatever the layout gave it.
            negativeButton.setVisibility(enabled && !TextUtils.isEmpty(linkTitle) ? View.VISIBLE : View.GONE);
        }
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(titleView, stringProvider.getString(titleStringId));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(bodyView, stringProvider.getString(bodyStringId));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(positiveButton, stringProvider.getString(okayButtonStringId));
        app.ui.instrumentation.ViewInstrumentation.setTextCharSequence(negativeButton, stringProvider.getStringByKey(cancelButtonTitle, StringResources.auth_educationButton2));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject properties
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_onboarding_provider, container, false);

        positiveButton = view.findViewById(ViewIds.buttonOnboardingProviderPositiveButton);
        negativeButton = view.findViewById(ViewIds.buttonOnboardingProviderNegativeButton);
        skipButton = view.findViewById(ViewIds.buttonOnboardingProviderSkipButton);
        titleView = view.findViewById(ViewIds.textViewOnboardingProviderTitle);
        bodyView = view.findViewById(ViewIds.textViewOnboardingProviderBody);
        logoView = view.findViewById(ViewIds.imageViewOnboardingProviderFoxLogo);

        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        if (!getResources().getBoolean(BoolResources.isD2CBuild)) {
            // Runs only outside D2C builds. The chain added to helper maps the config through
            // getNetworkImageUrl and is given the IO and main-thread schedulers. It ends with
            // loadNetworkLogo for a URL or logError for a failure.
            helper.add(configProvider.getConfig().w(config -> getNetworkImageUrl(config))
                    .I(io.reactivex.schedulers.Schedulers.io())
                    .x(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .G(url -> loadNetworkLogo(url), error -> logError(error)));
        }

        return view;
    }

    private String getNetworkImageUrl(DcgConfig config) {
        // Picks the logo by this build's network_name string resource.
        final String networkName = getResources().getString(StringResources.network_name);
        return config.getNetworkImage(networkName);
    }

    private void loadNetworkLogo(String imageUrl) {
        final int logoHeight = getContext().getResources().getDimensionPixelOffset(DimenIds.onboard_provider_logo_height);
        // Asks for a WebP image at the logo slot's pixel height, from the
        // onboard_provider_logo_height dimension.
        String url = new ImageUrl.FixedHeightImage(imageUrl, logoHeight).asWebP().getUrl();
        timber.log.Timber.tag("LoadingLogos").v("network Logo = %s", url);
        // Coil loads the image asynchronously into logoView and applies AlphaTransformation(0.5f)
        // first.
        coil.Coil.imageLoader(getContext()).enqueue(new coil.request.ImageRequest.Builder(getContext()).data(url).target(logoView)
            .transformations(new AlphaTransformation(0.5f))
            .build());
    }

    /**
     * A failure is only logged, so the logo view keeps what the layout set.
     */
    private static void logError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Failed to load network image");
    }

}
