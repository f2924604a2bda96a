/*
 * Shows the onboarding step that asks the user to turn on notifications for favorites, and
 * finishes onboarding whichever way the user answers. The host activity supplies the favorite
 * events and, through the inherited mListener, receives onOnboardCompletion. Injection in onCreate
 * must come before onCreateView, which reads dcgConfigRepository to load the network logo. The
 * positive button writes opt-in, then completes at once or, if system notifications are off, shows
 * a settings dialog and completes in onActivityResult. The negative button writes opt-out and
 * completes, and onStart and onStop post visibility events on the Bus.
 */
package com.privoza.delta.onboarding.favorites.notification;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.inject.AnalyticsComponentKt;
import com.privoza.delta.analytics.model.FavoriteEvent;
import com.privoza.delta.analytics.picasso.PicassoProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.dialog.AppSettingDialog;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.OnboardingNotifScreenEventHandler;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment;
import com.privoza.delta.onboarding.foundation.OnBoardingStepVisibilityRequestEvent;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.squareup.otto.Bus;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import timber.log.Timber;

public class OnboardNotifFragment extends OnboardFragment implements View.OnClickListener {
    public static final String TAG = "OnboardProviderFragment";

    @Inject
    DcgConfigRepository dcgConfigRepository;

    @Inject
    Single<ProfileManager> profileManager;

    @Inject
    Bus bus;

    @Inject
    StringProvider stringProvider;

    private OnboardingNotifScreenEventHandler onboardingNotifScreenEventHandler;
    private TextView mTitleText;
    private TextView mBodyText;
    private TextView mPositiveButton;
    private TextView mNegativeButton;
    private ImageView onboardingNetworkLogo;
    /**
     * Host activity cast in onAttach; onClick reads its favorite events map.
     */
    private OnboardFavsFragment.IOnboardingFavorites mOnboardingFavorites;
    /**
     * Handle for the logo load; set in setNetwork and disposed in onDetach.
     */
    private Disposable networkLogoDisposable;

    public static OnboardNotifFragment getInstance() {
        OnboardNotifFragment result = new OnboardNotifFragment();
        // Sets the inherited mReloadOnConfigChange flag, so instances made here differ from a
        // plain constructor call only in that flag.
        result.mReloadOnConfigChange = true;
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails when the host activity does not implement IOnboardingFavorites; the rethrown
            // exception names the activity so the wrong host shows in the crash.
            mOnboardingFavorites = (OnboardFavsFragment.IOnboardingFavorites) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement IOnboardingFavorites");
        }
        // Created only on the first attach, so a fragment that is detached and attached again
        // keeps the same handler.
        if (onboardingNotifScreenEventHandler == null) {
            onboardingNotifScreenEventHandler = new OnboardingNotifScreenEventHandler(AnalyticsComponentKt.getAnalyticsComponent(activity).getUserProfileMetricsEvent());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here and not in onAttach, so dcgConfigRepository, profileManager, bus
        // and stringProvider are null until onCreate and must not be read earlier.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
    }

    @Override
    public void onClick(View v) {
        if (R.id.buttonOnboardingNotifPositiveButton == v.getId()) {
            // Starts the opt-in write on the io scheduler and returns at once; the rest of this
            // branch runs without waiting for it.
            enableProfileNotificationsForFavs();

            if (mOnboardingFavorites.getFavoriteAnalyticEvents() != null && mOnboardingFavorites.getFavoriteAnalyticEvents().values() != null) {
                Collection<FavoriteEvent> favoriteAnalyticEvents = mOnboardingFavorites.getFavoriteAnalyticEvents().values();
                List<String> favoritedSeriesCodes = new ArrayList<>();

                // Keeps only series items whose state equals "Yes", ignoring case, and whose show
                // code is non-empty. For example, events (series A, "YES"), (series B, "no") and
                // one category item give a list holding only A's code, plus one warning for the
                // category item.
                for (FavoriteEvent favoriteAnalyticEvent : favoriteAnalyticEvents) {
                    FavoriteableItem favoriteableItem = favoriteAnalyticEvent.getFavoriteableItem();
                    if (favoriteableItem instanceof FavoriteableSeriesItem) {
                        String seriesCode = ((FavoriteableSeriesItem) favoriteableItem).getShowCode();
                        if (favoriteAnalyticEvent.getState().equalsIgnoreCase("Yes") && !TextUtils.isEmpty(seriesCode)) {
                            favoritedSeriesCodes.add(seriesCode);
                        }
                    } else {
                        Timber.w("Unable to track favorites for FavoriteableCategoryItems");
                    }
                }

                // Copies the codes into an array only when at least one was found.
                if (favoritedSeriesCodes.size() > 0) {
                    String[] favCodes = new String[favoritedSeriesCodes.size()];
                    favCodes = favoritedSeriesCodes.toArray(favCodes);
                }
            }

            AnalyticsHelper.trackNotificationComplete();
            // When notifications are blocked at system level, the settings dialog is shown instead
            // of completing, and completion then comes from onActivityResult.
            if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                showAppSettingsDialog();
            } else {
                onboardingNotifScreenEventHandler.onEventUserReminderOptedInCompleted();
                mListener.onOnboardCompletion();
            }
        }

        if (R.id.buttonOnboardingNotifNegativeButton == v.getId()) {
            // Skipping still writes opt-out. Onboarding completes on success and on error alike,
            // so a failing ProfileManager does not hold the user on this step, and an exception
            // from setNotificationOptIn is only logged.
            profileManager
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(pManager -> {
                        try {
                            pManager.setNotificationOptIn(false);
                        } catch (Exception e) {
                            Timber.e(e, "error setting notification optIn:");
                        }
                        AnalyticsHelper.trackOnboardingNotificationSkipped();
                        mListener.onOnboardCompletion();
                    }, e -> {
                        Timber.e(e);
                        mListener.onOnboardCompletion();
                    });
        }
    }

    private void enableProfileNotificationsForFavs() {
        // Binds to the lifecycle and only logs failures, so the caller gets no signal whether the
        // opt-in was saved.
        profileManager
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(pManager -> pManager.setNotificationOptIn(true), e -> Timber.e(e));
    }

    private void showAppSettingsDialog() {
        String appName = getString(R.string.app_name);
        // Joins the app name and the title string with no separator, so any space must already be
        // in the resource text.
        String appSettingsTitle = appName + stringProvider.getString(R.string.app_setting_title);
        String appSettingsBody = stringProvider.getString(R.string.app_setting_body);
        String appSettingsPositiveLabel = stringProvider.getString(R.string.app_setting_positive_label);

        // The first callback launches whatever intent and request code the dialog supplies, so the
        // result comes back to this fragment's onActivityResult; the second callback records
        // "onboarding" as the source of the push setting.
        AppSettingDialog.INSTANCE.showAppSettingDialog(getContext(), appSettingsTitle, appSettingsBody, appSettingsPositiveLabel, null, null, null, null,
                (intent, requestCode) -> {
                    startActivityForResult(intent, requestCode);
                },
                () -> {
                    SharedAnalyticsData.INSTANCE.setSourceForPushSetting("onboarding");
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // the following logic will inflate a smaller layout for "notifications" if the app
        // is in multi-window mode and the available screen height is < min height.
        if (getActivity().isInMultiWindowMode()) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int minHeightPixels = getResources().getDimensionPixelSize(R.dimen.onboarding_notif_min_height);
            // For example, with a minimum of 600 px, a 480 px tall window gets the small layout,
            // while a window exactly 600 px tall gets the full one, because the test is strictly
            // less than.
            if (metrics.heightPixels < minHeightPixels) {
                view = inflater.inflate(R.layout.fragment_onboarding_notif_small, container, false);
            }
        }

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_onboarding_notif, container, false);
        }

        // Both layouts must provide these ids, since the lookups run the same way whichever layout
        // was inflated.
        mTitleText = view.findViewById(R.id.textViewOnboardingNotifTitle);
        mBodyText = view.findViewById(R.id.textViewOnboardingNotifBody);
        mPositiveButton = view.findViewById(R.id.buttonOnboardingNotifPositiveButton);
        mNegativeButton = view.findViewById(R.id.buttonOnboardingNotifNegativeButton);
        onboardingNetworkLogo = view.findViewById(R.id.imageViewOnboardingNotifFoxLogo);

        // Starts the logo load now, which needs dcgConfigRepository from onCreate and
        // onboardingNetworkLogo found just above.
        setNetwork(getResources().getString(R.string.network_name));
        mPositiveButton.setOnClickListener(this);
        mNegativeButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler used here was created in onAttach, which runs before this callback.
        onboardingNotifScreenEventHandler.onEventScreenShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posts INVISIBLE while this screen is stopped and VISIBLE in onStart, so Bus subscribers
        // can track whether this step is on screen.
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.INVISIBLE));
    }

    @Override
    public void onStart() {
        super.onStart();
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.VISIBLE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the logo load started from onCreateView, so its callback no longer writes into
        // this fragment's view after detach.
        networkLogoDisposable.dispose();
    }

    @Override
    protected void onNetworkManagerReady(NetworkManager networkManager) {
        String promptTitle = stringProvider.getString(R.string.onboard_favoritesPromptTitle);
        // Each text replaces the layout's default only when the string is non-empty, so an empty
        // resource leaves the inflated text in place.
        if (!TextUtils.isEmpty(promptTitle)) {
            mTitleText.setText(promptTitle);
        }

        String promptBody = stringProvider.getString(R.string.onboard_favoritesBody1);
        if (!TextUtils.isEmpty(promptBody)) {
            mBodyText.setText(promptBody);
        }

        String positiveButton = stringProvider.getString(R.string.onboard_favoritesButton1);
        if (!TextUtils.isEmpty(positiveButton)) {
            mPositiveButton.setText(positiveButton);
        }

        String negativeButton = stringProvider.getString(R.string.onboard_favoritesButton2);
        if (!TextUtils.isEmpty(negativeButton)) {
            mNegativeButton.setText(negativeButton);
        }
    }

    @Override
    protected void onNetworkManagerError(Throwable e) {
        Timber.e(e, "there was an error initilizing the NetworkManger");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces a redraw of the current view after the configuration change.
        getView().invalidate();
    }

    private void setNetwork(String networkName) {
        // Maps the config to the image for networkName, builds a WebP URL capped at the logo
        // height dimension and loads it into the logo with Picasso; a failure is only logged and
        // leaves the logo as inflated.
        networkLogoDisposable = dcgConfigRepository.getConfig()
                .map((config) -> config.getNetworkImage(networkName))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((networkImage -> {
                            int maxHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_notif_network_logo_height);
                            ImageUrl.Image imageUrl = new ImageUrl.FixedHeightImage(networkImage, maxHeight);
                            String imageUrlString = imageUrl.asWebP().getUrl();

                            PicassoProvider.with(getContext()).load(imageUrlString, null).into(onboardingNetworkLogo);
                        })
                        , (e) -> Timber.e(e, "Failed to load network image"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 11 completes onboarding, and resultCode is ignored, so the flow ends
        // whatever the user changed in settings; any other request code does nothing here beyond
        // the super call.
        if (requestCode == 11) {
            mListener.onOnboardCompletion();
        }
    }
}
