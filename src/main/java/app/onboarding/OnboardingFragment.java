/*
 * Base fragment for onboarding screens that starts loading the network configuration once its
 * activity is created and hands the result to subclasses. The hosting activity must implement
 * OnboardingFragmentListener; this is checked in onAttach and the reference is cleared in
 * onDetach. Loading runs on the io scheduler and delivers on the main thread. A null network is
 * ignored, and errors are logged before being passed to onLoadFailed. onDetach also disposes the
 * load subscription and clears helper, so no callback outlives the attachment.
 */
package app.onboarding;

import android.app.Activity;
import android.os.Bundle;

import network.Network2;

import app.lifecycle2.BaseFragment;

import callbacks.OnboardingFragmentListener;

import com.privoza.delta.inject.ApplicationComponentAccess;

import logging.Logger2;

public abstract class OnboardingFragment extends BaseFragment
{
    protected OnboardingFragmentListener listener;
    /**
     * Starts false; this class only reads it, through isDismissed.
     */
    protected boolean dismissed = false;

    protected abstract void onConfigReady(Network2 network);
    protected abstract void onLoadFailed(Throwable throwable);

    protected io.reactivex.disposables.CompositeDisposable helper = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.Disposable loadSubscription;

    public boolean isDismissed()
    {
        return dismissed;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // bindToLifecycle ends the stream with the fragment's lifecycle, and observing on the main
        // thread lets subclass callbacks touch views.
        loadSubscription = ApplicationComponentAccess.getAppComponent(requireContext()).networkObservable()
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded, this::onLoadError);
    }

    private void onConfigLoaded(Network2 network)
    {
        // A null network produces no callback at all, neither ready nor failed.
        if(network != null)
        {
            onConfigReady(network);
        }
    }

    private void onLoadError(Throwable throwable)
    {
        Logger2.appLogger.logException(throwable, "There was an error loading the network manager.");
        onLoadFailed(throwable);
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            listener = (OnboardingFragmentListener) activity;
        }
        catch(ClassCastException castException)
        {
            // Rethrown with the activity's name so the missing interface is obvious at attach time
            // rather than at first listener use.
            throw new ClassCastException(
                    activity.toString() + " must implement OnboardingFragmentListener");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
        // Null when onActivityCreated never ran, for example when the fragment is detached before
        // its activity is created.
        if (loadSubscription != null)
            loadSubscription.dispose();
        helper.clear();
    }
}
