package com.privoza.delta.onboarding.foundation.view.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.onboarding.favorites.foundation.listener.OnboardingFragmentListener;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Onboarding screen base fragment that loads the Network Manager and notifies the children
 * classes when it is ready or has failed to load.
 */
public abstract class OnboardFragment extends RxFragment {
    /**
     * Kept so the network manager subscription can be disposed explicitly in onDetach.
     */
    private Disposable mNmSub;
    protected OnboardingFragmentListener mListener;
    /**
     * Subclasses set this to ask the host to rebuild them on a configuration change; read through
     * doReloadOnConfigChange.
     */
    protected boolean mReloadOnConfigChange = false;
    /**
     * Subclasses add their own subscriptions here; it is cleared, not disposed, on detach so it
     * can be reused if the fragment reattaches.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnboardingFragmentListener; otherwise attaching fails
        // with a ClassCastException naming the activity.
        try {
            mListener = (OnboardingFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() +
                    " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading starts only once the activity exists because requireContext is needed for the
        // component; bindToLifecycle ends the stream with the fragment's lifecycle, and results
        // arrive on the main thread so views can be touched.
        mNmSub = ApplicationComponentKt.getAppComponent(requireContext())
                .getNetworkManager()
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        nm -> {
                            // A null manager is ignored silently, so neither callback fires in
                            // that case.
                            if (nm != null) {
                                onNetworkManagerReady(nm);
                            }
                        },
                        throwable -> {
                            Timber.e(throwable, "There was an error loading the network manager.");
                            onNetworkManagerError(throwable);
                        }
                );
    }

    /**
     * Called when we have a non-<code>null</code> NetworkManager.
     *
     * @param networkManager the network manager
     */
    protected abstract void onNetworkManagerReady(@NonNull NetworkManager networkManager);

    /**
     * Error handler called when the network manager fails to load.
     *
     * @param throwable the error
     */
    protected abstract void onNetworkManagerError(Throwable throwable);

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // Null when onActivityCreated never ran before detach.
        if (mNmSub != null) {
            mNmSub.dispose();
        }
        compositeDisposable.clear();
    }

    /**
     * @return true if the fragment needs to be reloaded upon a config change.
     */
    public boolean doReloadOnConfigChange() {
        return mReloadOnConfigChange;
    }

}
