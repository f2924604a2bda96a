/*
 * Dialog fragment that asks the user to sign up, sign in or play from the beginning, shown only
 * when the road-block upsell feature flag is on. onCreate injects the dependencies, applies a
 * theme and adds a policy observer. onCreateView either dismisses, when the flag is off, or
 * inflates and wires the views. onViewCreated then loads configuration off the main thread and
 * fills the texts, falling back to resource defaults. Sign up and sign in launch SignUpActivity
 * with arguments rewritten by buildArguments. Play and flag-off both release the navigator and
 * dismiss, while cancelling opens the ResumeUpsell screen through the navigator.
 */
package app.upsell;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.profile.ProfileAccountInteractor;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import com.privoza.delta.featureflag.FeatureFlagKey;

import app.metrics.PageSource;

import app.playback.Playback2;

import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.StyleIds;
import app.resources15.ViewIds;

import app.ui.instrumentation.ViewInstrumentation;

import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.policies.PolicyLifecycleKt;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentAccess;

import config.mapping.ConfigRepository;

import base.BaseDialogFragment;

import playback.session.PlaybackSession;
import playback.session.VideoSessionInteractor;

import logging.Logger2;

public class ResumeUpsellFragment extends BaseDialogFragment
{
    /**
     * Package-private so ResumeUpsellFragmentMembersInjector can assign it; read in onCreateView,
     * so it must be set by the inject call in onCreate.
     */
    FeatureFlagReader featureFlags;
    VideoSessionInteractor navigator;
    ProfileAccountInteractor analyticsTracker;
    StringProvider stringProvider;
    /**
     * Starts as an already-disposed Disposable, so onDestroy can dispose it even when
     * loadConfiguration never ran, as happens when the flag is off and no view is created.
     */
    private io.reactivex.disposables.Disposable configSubscription = io.reactivex.disposables.Disposables.disposed();

    private TextView signUpButton;
    private TextView signInButton;
    private TextView playButton;
    private TextView titleText;
    private TextView subtitleText;
    private TextView devicesText;
    private TextView favoritesText;

    ResumeUpsellScreenEventHandler eventHandler;
    ConfigRepository configRepository;

    /**
     * Rewrites the fragment's own argument Bundle for SignUpActivity and picks which playback to
     * continue with. With a ResumeUpsellPrompt, true gives its target playback and false its
     * fallback. With an OnDemandResume and false, the same fields are copied into an
     * OnDemandRestart. Example: sign up on an OnDemandResume stores an OnDemandRestart with
     * EXTRA_SIGN_IN false. Any other playback type is stored back unchanged.
     */
    private Bundle buildArguments(boolean updateExtra)
    {
        // getArguments returns the Bundle set in newInstance, so the puts below change the
        // fragment's arguments in place.
        Bundle arguments = this.getArguments();
        Playback2 videoType = Playback2.fromBundle(arguments, "EXTRA_PLAYBACK_TYPE_WITH_DATA");

        if (videoType instanceof Playback2.ResumeUpsellPrompt)
        {
            // Sign-in (true) continues to the prompt's target playback; sign-up (false) takes its
            // fallback playback.
            videoType = updateExtra ? ((Playback2.ResumeUpsellPrompt)videoType)
                    .getTargetPlayback() : ((Playback2.ResumeUpsellPrompt)videoType).getFallbackPlayback();
        }
        else if (videoType instanceof Playback2.OnDemandPlayback.OnDemandResume && !updateExtra)
        {
            // Only the sign-up path turns a resume into a restart; sign-in keeps the
            // OnDemandResume as is.
            videoType =
                    new Playback2.OnDemandPlayback.OnDemandRestart(((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                            .getPlayerScreenUrl(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getAudioOnly(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getNetwork(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getContentLanguage(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getAspectRatio(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getId(),
                                                                  ((Playback2.OnDemandPlayback.OnDemandResume)videoType)
                                                                          .getSiteSection());
        }

        // Written back even when unchanged, so the extra always holds the playback that was
        // chosen.
        arguments.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", videoType);
        arguments.putString("SourceScreen", "upsell");
        arguments.putBoolean("EXTRA_SIGN_IN", updateExtra);
        return arguments;
    }

    /**
     * Static and ignores the throwable; on failure the texts keep whatever the inflated layout
     * shows.
     */
    private static void onConfigError(Throwable throwable)
    {
        Logger2.appLogger.logError("error", "there was an error trying to get configuration data for profile upsell");
    }

    private void loadConfiguration()
    {
        // Fetched on io and delivered on the main thread because applyConfig writes to views. The
        // Disposable is kept so onDestroy can end it.
        this.configSubscription =
            this.configRepository.getConfigSingle()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(this::applyConfig, ResumeUpsellFragment::onConfigError);
    }

    private void launchSignUp(boolean bl)
    {
        Bundle bundle = this.buildArguments(bl);
        // The intent gets the "upsell" source and the sign-in flag, then the rewritten Bundle is
        // merged in as extras.
        Intent intent = SignUpActivity.getStartIntent(this.getContext(), "upsell", bl);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Starts with an empty argument Bundle so buildArguments has one to read from and write into.
     */
    public static ResumeUpsellFragment newInstance()
    {
        ResumeUpsellFragment upsellFragment = new ResumeUpsellFragment();
        upsellFragment.setArguments(new Bundle());
        return upsellFragment;
    }

    private void onPlayClicked(View view)
    {
        ViewInstrumentation.onViewClick(view);
        // Play launches nothing here; it only releases the navigator and closes the dialog.
        this.dismissUpsell();
    }

    private void onSignInClicked(View view)
    {
        ViewInstrumentation.onViewClick(view);
        // true marks the sign-in path in both buildArguments and the SignUpActivity intent.
        this.launchSignUp(true);
    }

    private void onSignUpClicked(View view)
    {
        ViewInstrumentation.onViewClick(view);
        // false marks the sign-up path, which may turn a resume into a restart in buildArguments.
        this.launchSignUp(false);
    }

    private void dismissUpsell()
    {
        // The navigator is released before the dialog is dismissed; the flag-off path in
        // onCreateView uses the same order.
        this.navigator.release();
        this.dismiss();
    }

    /**
     * For each of the four texts, a null config value becomes an empty string and is handed to
     * stringProvider together with the matching resource default. The three button labels come
     * from string resources only, not from config.
     */
    private void applyConfig(DcgConfig config)
    {
        TextView textView = this.titleText;
        String profileTitle = config.getUpsellProfileTitle() != null ? config.getUpsellProfileTitle() : "";
        String defaultTitle = getString(StringResources.default_upsell_resume_watching_txt);
        ViewInstrumentation.setTextCharSequence(textView, stringProvider.getString(profileTitle, defaultTitle));

        TextView textView2 = this.subtitleText;
        String subTitle = config.getUpsellProfileSubtitle() != null ? config.getUpsellProfileSubtitle() : "";
        String defaultSubTitle = getString(StringResources.default_upsell_more_profile_benefit);
        ViewInstrumentation.setTextCharSequence(textView2, stringProvider.getString(subTitle, defaultSubTitle));

        TextView textView3 = this.devicesText;
        String devicesSubtext = config.getUpsellProfileDeviceText() != null ? config.getUpsellProfileDeviceText() : "";
        String defaultDevicesSubtext = getString(StringResources.default_upsell_resume_device_benefit);
        ViewInstrumentation.setTextCharSequence(textView3, stringProvider.getString(devicesSubtext, defaultDevicesSubtext));

        TextView textView4 = this.favoritesText;
        String favoritesSubtext = config.getUpsellProfileFavoritesText() != null ? config.getUpsellProfileFavoritesText() : "";
        String defaultFavoritesSubtext = getString(StringResources.default_upsell_favorites_text);
        ViewInstrumentation.setTextCharSequence(textView4, stringProvider.getString(favoritesSubtext, defaultFavoritesSubtext));

        ViewInstrumentation.setTextCharSequence(this.signUpButton, stringProvider.getString(StringResources.profile_signupButton));

        ViewInstrumentation.setTextCharSequence(this.signInButton, stringProvider.getString(StringResources.profile_signinButton));

        ViewInstrumentation.setTextCharSequence(this.playButton, stringProvider.getString(StringResources.profile_playFromBeginning));
    }

    @Override
    public void onCancel(DialogInterface dialogInterface)
    {
        // The ResumeUpsell screen is opened through the navigator before the base cancel handling
        // runs.
        this.navigator.openScreen(PlaybackSession.ResumeUpsell.class);
        super.onCancel(dialogInterface);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must run first: the feature flag, navigator, string provider, event handler, config
        // repository and analyticsTracker used below and later are all injected here.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this);
        // Style 0 is DialogFragment's normal style, with the given app theme applied.
        this.setStyle(0, StyleIds.AppTheme_HomePageTheme);
        // The observer is built from this fragment and analyticsTracker, so it depends on the
        // injection above.
        this.getLifecycle().addObserver(PolicyLifecycleKt.enforceOnStart(new CursorColumns(this, this.analyticsTracker)));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        // With the flag off no view is returned, so onViewCreated never runs and no configuration
        // is loaded.
        if (!this.featureFlags.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL))
        {
            this.dismissUpsell();
            return null;
        }

        View view = layoutInflater.inflate(LayoutIds.fragment_resume_upsell, viewGroup, false);

        this.signUpButton = view.findViewById(ViewIds.resume_upsell_sign_up_button);
        this.signInButton = view.findViewById(ViewIds.resume_upsell_sign_in_button);
        this.playButton = view.findViewById(ViewIds.resume_upsell_play_button);
        this.titleText = view.findViewById(ViewIds.resume_upsell_title_text);
        this.subtitleText = view.findViewById(ViewIds.resume_upsell_subtitle_text);
        this.devicesText = view.findViewById(ViewIds.resume_upsell_devices_text);
        this.favoritesText = view.findViewById(ViewIds.resume_upsell_favorites_text);

        // Sign up passes false and sign in passes true to launchSignUp through their click
        // handlers.
        this.signUpButton.setOnClickListener(v -> this.onSignUpClicked(v));
        this.signInButton.setOnClickListener(v -> this.onSignInClicked(v));
        this.playButton.setOnClickListener(v -> this.onPlayClicked(v));

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Works even when no load ran, because the field starts as a disposed placeholder.
        this.configSubscription.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Loaded only after the views exist, because applyConfig writes into the TextViews found
        // in onCreateView.
        this.loadConfiguration();
        // The page source is tracked each time the view is created.
        this.eventHandler.trackPageSource(PageSource.UPSELL);
    }
}
