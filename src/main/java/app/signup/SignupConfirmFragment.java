/*
 * Shows a thank-you dialog after profile creation, with title and body from the StringProvider and
 * a network logo. The logo URL is read from the config repository on the io scheduler and loaded
 * with Coil. Cancelability comes from the newInstance argument and decides whether Done or the
 * back key actually dismisses the dialog; in both cases the caller's DismissCallback runs first.
 * Start and stop are reported to view instrumentation and analytics.
 */
package app.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.inject.ApplicationComponentAccess;

import config.mapping.ConfigRepository;

import io.reactivex.disposables.Disposable;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import app.resources15.DimenIds;
import app.resources15.LayoutIds;
import app.resources15.StringResources;
import app.resources15.StyleIds;
import app.resources15.ViewIds;

import app.analytics.Analytics;

import app.lifecycle.LifecycleEvent;

import logging.Logger2;

import app.ui.instrumentation.ViewInstrumentation;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignupConfirmFragment extends DialogFragment {
    StringProvider stringProvider;
    Analytics analytics;
    private ImageView logoView;
    private Disposable networkSubscription;
    ConfigRepository accountRepository;
    private TextView titleView;
    private TextView bodyView;
    private View doneButton;

    /**
     * Runs on every Done tap or back-key release, before any dismissal.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    private static void noOp() {
        // do nothing
    }

    /**
     * Shared no-op fallback, so dismissCallback is never null.
     */
    private DismissCallback noOpDismissCallback = SignupConfirmFragment::noOp;
    private DismissCallback dismissCallback = noOpDismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        // Passing null restores the no-op instead of storing null.
        this.dismissCallback = dismissCallback != null ? dismissCallback : noOpDismissCallback;
    }

    /**
     * The logo URL is looked up in the config by the network-name string resource.
     */
    private static String getNetworkLogoUrl(String resourcesNetworkName, DcgConfig dcgConfig) {
        return dcgConfig.getNetworkImage(resourcesNetworkName);
    }

    private static void logLoadError(Throwable error) {
        Logger2.Companion.error(error, "Failed to load network image");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponentAccess.getAppComponent(requireContext()).injectSignupConfirmFragment(this);
        setStyle(STYLE_NORMAL, StyleIds.AppTheme_HomePageTheme);
        // Requires the arguments from newInstance; the flag controls both cancelation and whether
        // dismissWithCallback closes the dialog.
        setCancelable(getArguments().getBoolean("cancelable"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_signup_confirm, container, false);

        titleView = view.findViewById(ViewIds.textViewSignupConfirmTitle);
        bodyView = view.findViewById(ViewIds.textViewSignupConfirmBody);
        doneButton = view.findViewById(ViewIds.buttonSignupConfirmDone);
        logoView = view.findViewById(ViewIds.textViewSignupConfirmLogo);

        ViewInstrumentation.setTextCharSequence(titleView, stringProvider.getString(StringResources.createProfile_thanksTitle));
        ViewInstrumentation.setTextCharSequence(bodyView, stringProvider.getString(StringResources.createProfile_thanksMessage));
        doneButton.setOnClickListener(this::onDoneClicked);

        // The logo request starts while the view is built and fills logoView when it completes.
        loadNetworkImage(getResources().getString(StringResources.network_name));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposal stops delivery of a pending config result, so loadNetworkLogo is not reached
        // after detach.
        networkSubscription.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set in onResume because the dialog exists by then.
        getDialog().setOnKeyListener(this::onDialogKey);
    }

    @Override
    public void onStart() {
        // Instrumentation is notified before super, and analytics after it, in both onStart and
        // onStop.
        ViewInstrumentation.onFragmentResumed(this);
        super.onStart();
        analytics.track(new LifecycleEvent(0));
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
        analytics.track(new LifecycleEvent(4));
    }

    public static SignupConfirmFragment newInstance(boolean cancelable) {
        SignupConfirmFragment frag = new SignupConfirmFragment();

        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        frag.setArguments(args);

        return frag;
    }

    private void onDoneClicked(View View) {
        ViewInstrumentation.onViewClick(View);

        dismissWithCallback();
    }

    private boolean onDialogKey(DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // Only the back key's release counts, so one press triggers a single dismissal attempt.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
            dismissWithCallback();
        }

        // Returns false so the dialog's default key handling still runs.
        return false;
    }

    private void dismissWithCallback() {
        // The button is made unclickable before the callback runs, so a second tap cannot trigger
        // it again.
        doneButton.setClickable(false);
        dismissCallback.onDismiss();
        // A non-cancelable dialog stays open, leaving any closing to the callback's owner.
        if (isCancelable()) {
            dismiss();
        }
    }

    private void loadNetworkImage(final String resourcesNetworkName) {
        // The config lookup and the URL mapping run on io; the image load starts on the main
        // thread.
        networkSubscription = accountRepository.getConfig()
                .map(dcgConfig -> getNetworkLogoUrl(resourcesNetworkName, (DcgConfig) dcgConfig))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> loadNetworkLogo((String) url), error -> logLoadError((Throwable) error));
    }

    private void loadNetworkLogo(final String url) {
        final Context context = getContext();
        // With no context, no load is started.
        if (context != null) {
            final int logoHeight = getResources().getDimensionPixelSize(DimenIds.onboarding_notif_network_logo_height);
            // The dimension gives the pixel height used to request a fixed-height WebP variant of
            // the logo URL.
            String webpUrl = new ImageUrl.FixedHeightImage(url, logoHeight).asWebP().getUrl();

            ImageLoader imageLoader = Coil.imageLoader(context);
            ImageRequest request = new ImageRequest.Builder(context).data(webpUrl).target(logoView).build();
            // Coil loads the image asynchronously into logoView.
            imageLoader.enqueue(request);
        }
    }
}
