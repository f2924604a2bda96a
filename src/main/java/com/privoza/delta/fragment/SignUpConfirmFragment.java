/*
 * Shows the post-sign-up confirmation screen as a styled dialog with a title, a body, a done
 * button and a network logo. onCreate injects the repository, bus and string provider, and
 * onCreateView relies on that to set the texts. onCreateView also starts an Rx load of the logo
 * URL from the configuration, and that subscription is disposed in onDetach. While started, the
 * fragment posts VISIBLE and then INVISIBLE step-visibility events on the bus. The done button and
 * a released back key both go through onExit, which notifies the registered listener and dismisses
 * the dialog only when it is cancelable.
 */
package com.privoza.delta.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.privoza.delta.analytics.picasso.PicassoProvider;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.onboarding.foundation.OnBoardingStepVisibilityRequestEvent;
import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This fragment displays a confirmation message to the user after they successfully sign-up.
 */
public class SignUpConfirmFragment extends DialogFragment {
    public static final String TAG = SignUpConfirmFragment.class.getSimpleName();
    /**
     * Argument key for the cancelable flag; newInstance() passes true.
     */
    private static final String ARGS_CANCELABLE = "cancelable";
    @Inject DcgConfigRepository dcgConfigRepository;
    @Inject Bus bus;
    @Inject StringProvider stringProvider;
    /**
     * No-op listener, so onExit can call the listener without a null check;
     * setOnConfirmSignUpListener(null) puts it back.
     */
    private OnConfirmSignUpListener mNullOnConfirmSignUpListener = () -> {
    };
    private OnConfirmSignUpListener mOnConfirmSignUpListener = mNullOnConfirmSignUpListener;
    private TextView mTitleText;
    private TextView mBodyText;
    private ImageView networkLogo;
    private View mDoneBtn;
    private Disposable networkLogoDisposable;

    public static SignUpConfirmFragment newInstance() {
        return newInstance(true);
    }

    public static SignUpConfirmFragment newInstance(boolean cancelable) {
        SignUpConfirmFragment fragment = new SignUpConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_CANCELABLE, cancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because onCreateView uses stringProvider and the repository.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_HomePageTheme);
        // The flag controls both whether the dialog can be cancelled and whether onExit dismisses
        // it; when false, the dialog stays open after done.
        setCancelable(getArguments().getBoolean(ARGS_CANCELABLE));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup_confirm, container, false);

        mTitleText = view.findViewById(R.id.textViewSignupConfirmTitle);
        mBodyText = view.findViewById(R.id.textViewSignupConfirmBody);
        mDoneBtn = view.findViewById(R.id.buttonSignupConfirmDone);
        networkLogo = view.findViewById(R.id.textViewSignupConfirmLogo);

        mTitleText.setText(stringProvider.getString(R.string.createProfile_thanksTitle));
        mBodyText.setText(stringProvider.getString(R.string.createProfile_thanksMessage));
        mDoneBtn.setOnClickListener(clickedView -> onExit());
        // The network name resource is the key used to pick the image from the configuration.
        setNetwork(getResources().getString(R.string.network_name));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the INVISIBLE post in onStop, so listeners see the step visible only between
        // start and stop.
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.VISIBLE));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume, when getDialog has a dialog. Returning false leaves the key unconsumed,
        // so the dialog's own back handling still runs after onExit.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            //Intercept back button and consider it as confirm done
            if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                onExit();
            }
            return false;
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        bus.post(new OnBoardingStepVisibilityRequestEvent(View.INVISIBLE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Ends the logo load so its callback cannot reach a detached fragment.
        networkLogoDisposable.dispose();
    }

    public void setOnConfirmSignUpListener(@Nullable OnConfirmSignUpListener onConfirmSignUpListener) {
        mOnConfirmSignUpListener = onConfirmSignUpListener == null ? mNullOnConfirmSignUpListener : onConfirmSignUpListener;
    }

    private void onExit() {
        // Clickable is immediately set to false so that no multiple actions can be triggered on this view
        mDoneBtn.setClickable(false);
        // The listener is told before any dismiss, so it still sees the fragment attached.
        mOnConfirmSignUpListener.onConfirmSignUp();
        if (isCancelable()) {
            dismiss();
        }
    }

    public interface OnConfirmSignUpListener {
        void onConfirmSignUp();
    }

    private void setNetwork(String name) {
        // Reads the configuration on the io scheduler and loads the image on the main thread.
        // Example: the logo height dimension in pixels and the network image give a fixed-height
        // WebP URL for the image view. A failure is only logged, so the logo stays empty.
        networkLogoDisposable = dcgConfigRepository.getConfig()
                .map(config -> config.getNetworkImage(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkImage -> {
                    Context context = getContext();
                    // Skips loading if the fragment has lost its context before the configuration
                    // arrives.
                    if (null != context) {
                        int logoHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_notif_network_logo_height);
                        String imageUrl = new ImageUrl.FixedHeightImage(networkImage, logoHeight)
                                .asWebP().getUrl();
                        PicassoProvider.with(context).load(imageUrl, null).into(networkLogo);
                    }
                }, e -> Timber.e(e, "Failed to load network image"));
    }
}
