/*
 * Shows a dialog that lets a viewer who is about to resume a video sign up, sign in, or play from
 * the beginning instead. onCreate injects the dependencies and attaches a dismiss policy, built
 * from the profile interactor, that is enforced while the fragment is started. If the feature flag
 * is off, no view is built and playback restarts at once. Otherwise the config is fetched on the
 * io scheduler and its upsell texts are rendered on the main thread. The sign-in and sign-up
 * buttons open SignUpActivity with the fragment's arguments rewritten to name the playback to run
 * afterwards.
 */
package com.privoza.delta.resumeupsell;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.activity.SignUpActivity;
import com.privoza.delta.analytics.model.PageSource;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.policies.PolicyKt;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.ResumeUpsellScreenEventHandler;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.videoplayer.videosession.VideoSession;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;
import com.trello.rxlifecycle3.components.support.RxAppCompatDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class ResumeUpsellFragment extends RxAppCompatDialogFragment {

    /**
     * Injected fields are null until the inject call in onCreate runs.
     */
    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    ResumeUpsellScreenEventHandler resumeUpsellScreenEventHandler;
    @Inject
    ProfileAccountInteractor profileAccountInteractor;
    @Inject
    StringProvider stringProvider;
    @Inject
    FeatureFlagReader featureFlagReader;
    @Inject
    VideoSessionInteractor videoSessionInteractor;
    /**
     * These views are assigned only in onCreateView when the feature flag is on, and renderPerks
     * writes to them.
     */
    private TextView signUpButton;
    private TextView signInButton;
    private TextView playFromBeginningButton;
    private TextView upsellTitleTextView;
    private TextView upsellSubtitleTextView;
    private TextView upsellDeviceTextView;
    private TextView upsellFavoritesTextView;

    /**
     * Starts already disposed so onDestroy can call dispose unconditionally, even when loadUpsell
     * never ran.
     */
    private Disposable configDisposable = Disposables.disposed();

    private void onSignUpClicked(View v) {
        navigateToSignInSignUp(false);
    }

    private void onSignInClicked(View v) {
        navigateToSignInSignUp(true);
    }

    private void onPlayFromBeginningClicked(View v) {
        playFromBeginning();
    }

    /**
     * Dismisses right after starting the session so the dialog does not stay over playback.
     */
    private void playFromBeginning() {
        videoSessionInteractor.startFromBeginning();
        dismiss();
    }

    /**
     * The empty arguments Bundle keeps getArguments non-null for getNavigationBundle, which reads
     * the playback extra from it and writes into it.
     */
    public static ResumeUpsellFragment newInstance() {
        ResumeUpsellFragment resumeUpsellFragment = new ResumeUpsellFragment();
        Bundle args = new Bundle();
        resumeUpsellFragment.setArguments(args);
        return resumeUpsellFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the policy below, which is built with
        // profileAccountInteractor.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        setStyle(0, R.style.AppTheme_HomePageTheme);

        // enforceWhileStarted wraps the policy as a lifecycle observer, so it stays active for as
        // long as the fragment's lifecycle is started.
        getLifecycle().addObserver(PolicyKt.enforceWhileStarted(new DismissResumeUpsellPolicy(this, profileAccountInteractor)));
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning null means no view exists, so onViewCreated is not called: loadUpsell and the
        // landed analytics event both run only when the flag is on.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.PROFILE_ROAD_BLOCK_UPSELL)) {
            playFromBeginning();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_resume_upsell, container, false);
        signUpButton = view.findViewById(R.id.resume_upsell_sign_up_button);
        signInButton = view.findViewById(R.id.resume_upsell_sign_in_button);
        playFromBeginningButton = view.findViewById(R.id.resume_upsell_play_button);
        upsellTitleTextView = view.findViewById(R.id.resume_upsell_title_text);
        upsellSubtitleTextView = view.findViewById(R.id.resume_upsell_subtitle_text);
        upsellDeviceTextView = view.findViewById(R.id.resume_upsell_devices_text);
        upsellFavoritesTextView = view.findViewById(R.id.resume_upsell_favorites_text);
        signUpButton.setOnClickListener(this::onSignUpClicked);
        signInButton.setOnClickListener(this::onSignInClicked);
        playFromBeginningButton.setOnClickListener(this::onPlayFromBeginningClicked);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadUpsell must run after onCreateView has assigned the text views, because renderPerks
        // writes to them.
        loadUpsell();
        resumeUpsellScreenEventHandler.onResumeUpsellScreenLanded(PageSource.UPSELL);
    }

    private void navigateToSignInSignUp(boolean signIn) {
        Bundle bundle = getNavigationBundle(signIn);

        // The "upsell" source and the signIn flag go to the intent factory and are also copied
        // into the extras bundle.
        Intent intent = SignUpActivity.getStartIntent(getContext(), "upsell", signIn);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private Bundle getNavigationBundle(boolean signIn) {
        // This is the fragment's own arguments Bundle, so the puts below change it in place, and a
        // later tap sees the values written here.
        Bundle bundle = getArguments();
        PlaybackTypeWithData playbackTypeWithData = PlaybackTypeWithData.fromBundleSafely(bundle, "EXTRA_PLAYBACK_TYPE_WITH_DATA");
        PlaybackTypeWithData resolvedType;

        // For a prompt, sign-in picks the target playback and sign-up picks the fallback.
        if (playbackTypeWithData instanceof PlaybackTypeWithData.ResumeUpsellPrompt) {
            PlaybackTypeWithData.ResumeUpsellPrompt resumeUpsellPrompt = (PlaybackTypeWithData.ResumeUpsellPrompt) playbackTypeWithData;
            resolvedType = signIn ? resumeUpsellPrompt.getTargetPlayback() : resumeUpsellPrompt.getFallbackPlayback();
        } else if (playbackTypeWithData instanceof PlaybackTypeWithData.OnDemand.OnDemandResume && !signIn) {
            PlaybackTypeWithData.OnDemand.OnDemandResume original = (PlaybackTypeWithData.OnDemand.OnDemandResume) playbackTypeWithData;
            resolvedType = new PlaybackTypeWithData.OnDemand.OnDemandRestart(
                    original.getPlayerScreenUrl(),
                    original.getAudioOnly(),
                    original.getNetwork(),
                    original.getContentLanguage(),
                    original.getAspectRatio(),
                    original.getId(),
                    original.getSiteSection()
            );
        } else {
            // Any other playback type, or a resume with sign-in, is passed through unchanged.
            resolvedType = playbackTypeWithData;
        }

        // Overwrites the key that was read above, so the activity receives the resolved type under
        // the same name.
        bundle.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", resolvedType);
        bundle.putString("SourceScreen", "upsell");
        bundle.putBoolean("EXTRA_SIGN_IN", signIn);
        return bundle;
    }

    private void loadUpsell() {
        // bindToLifecycle ends the subscription at the matching lifecycle event. Errors are only
        // logged, so the text views keep whatever the layout gave them.
        configDisposable = dcgConfigRepository.getConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::renderPerks, (e) -> Timber.d(e,
                        "there was an error trying to get configuration data for profile upsell"));
    }

    private void renderPerks(DcgConfig config) {
        String profileBenefitMessageStr;
        String profileBenefitsTitleValue;
        String profileBenefitsDeviceMessage;
        String profileBenefitsFavoritesMessage;

        // Each config text is null-checked and replaced by an empty string, so stringProvider
        // never receives null. The four checks follow the same pattern.
        if (config.getUpsellProfileTitle() != null) {
            profileBenefitMessageStr = config.getUpsellProfileTitle();

        } else {
            profileBenefitMessageStr = "";
        }

        if (config.getUpsellProfileSubtitle() != null) {
            profileBenefitsTitleValue = config.getUpsellProfileSubtitle();

        } else {
            profileBenefitsTitleValue = "";
        }

        if (config.getUpsellProfileDeviceText() != null) {
            profileBenefitsDeviceMessage = config.getUpsellProfileDeviceText();

        } else {
            profileBenefitsDeviceMessage = "";
        }

        if (config.getUpsellProfileFavoritesText() != null) {
            profileBenefitsFavoritesMessage = config.getUpsellProfileFavoritesText();

        } else {
            profileBenefitsFavoritesMessage = "";
        }

        // Each config value is passed together with a bundled string resource as a default. How
        // stringProvider chooses between them is up to its implementation.
        upsellTitleTextView.setText(stringProvider.getString(
                profileBenefitMessageStr, getString(R.string.default_upsell_resume_watching_txt)));
        upsellSubtitleTextView.setText(stringProvider.getString(
                profileBenefitsTitleValue, getString(R.string.default_upsell_more_profile_benefit)));
        upsellDeviceTextView.setText(stringProvider.getString(
                profileBenefitsDeviceMessage, getString(R.string.default_upsell_resume_device_benefit)));
        upsellFavoritesTextView.setText(stringProvider.getString(
                profileBenefitsFavoritesMessage, getString(R.string.default_upsell_favorites_text)));

        // Button labels are set only once the config arrives, so after a failed load the buttons
        // keep their layout text.
        signUpButton.setText(stringProvider.getString(R.string.profile_signupButton));
        signInButton.setText(stringProvider.getString(R.string.profile_signinButton));
        playFromBeginningButton.setText(stringProvider.getString(R.string.profile_playFromBeginning));
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Only sessions of the ResumeUpsell class are cancelled when the dialog is dismissed by
        // back press or an outside touch. Dismissal through dismiss() in playFromBeginning does
        // not reach this path.
        videoSessionInteractor.cancelVideoSessions(VideoSession.ResumeUpsell.class);
        super.onCancel(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs even on the feature-flag-off path, where the field is still the already-disposed
        // initial value, so the call is harmless there.
        configDisposable.dispose();
    }
}
