/*
 * Base class for the onboarding screens. On attach it requires the host context to implement
 * OnboardingFragmentListener. Once the activity is created it fetches a NetworkManager on an IO
 * thread and passes it to the subclass on the main thread. On detach it releases the host and
 * disposes every subscription. Subclasses implement the two network callbacks and put their own Rx
 * work in compositeDisposable so it ends with the fragment.
 */
package com.privoza.delta.authentication.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponentKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public abstract class OnboardFragment extends Fragment {

    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null outside those two
     * calls.
     */
    protected OnboardingFragmentListener mListener;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * False by default; a subclass factory may set it, and callers read it through
     * doReloadOnConfigChange.
     */
    protected boolean mReloadOnConfigChange = false;
    private Disposable mNmSub;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            mListener = (OnboardingFragmentListener) context;
        } catch (ClassCastException e) {
            // Rethrowing keeps the fail-fast behaviour but names the interface the host is
            // missing.
            throw new ClassCastException(context.toString() + " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Work runs on IO and results arrive on main, so subclasses may touch views in the
        // callbacks. A null manager skips onNetworkManagerReady, and an error is logged before it
        // is forwarded.
        mNmSub = NetworkComponentKt
                .getNetworkComponent(requireContext())
                .getNetworkManager()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(manager -> {
                    if (null != manager) {
                        onNetworkManagerReady(manager);
                    }
                })
                .subscribe(Functions.emptyConsumer(),
                        throwable -> {
                            Timber.e(throwable, "There was an error loading the network manager.");
                            onNetworkManagerError(throwable);
                        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        // mNmSub is still null if the fragment detaches before onActivityCreated has run.
        if (null != mNmSub) {
            mNmSub.dispose();
        }
        // clear(), unlike dispose(), leaves the container usable, so a re-attached fragment can
        // add new subscriptions.
        compositeDisposable.clear();
    }

    protected abstract void onNetworkManagerReady(NetworkManager networkManager);
    protected abstract void onNetworkManagerError(Throwable throwable);

    public boolean doReloadOnConfigChange() {
        return mReloadOnConfigChange;
    }

    public interface OnboardingFragmentListener {
        void onCompletion();
    }
}
