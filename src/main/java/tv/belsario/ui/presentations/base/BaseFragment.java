package tv.belsario.ui.presentations.base;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.instrumentation.ViewInstrumentation;
import tv.belsario.api.RemoteActivity;
import tv.belsario.devices.current.model.CurrentDeviceModelFactory;
import tv.belsario.devices.model.device.DeviceInfo;
import tv.belsario.ui.presentations.overlay.OverlayFragment;
import tv.belsario.utils.Logger;

/**
 * Base Fragment that logs its lifecycle callbacks and takes care of some
 * boiler plate code often needed while setting up fragments
 */
public class BaseFragment<CONTROLLER extends FragmentController> extends Fragment {

    /**
     * Tags the log with the concrete subclass name, not BaseFragment.
     */
    private final String logTag = getClass().getSimpleName();

    // Backing controller for this fragment
    private CONTROLLER controller = null;

    /*
     * Getter/setter
     */
    public CONTROLLER getController() {
        // Controller access is synchronized on the fragment, so setController and the cleanup in
        // onDestroy never interleave.
        synchronized (this) {
            return controller;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(logTag, "In onAttach");
    }

    /**
     * Does nothing once the fragment is detached and getActivity returns null. The runnable is
     * then dropped without running.
     */
    protected void runOnUiThread(Runnable runnable) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            fragmentActivity.runOnUiThread(runnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.v(logTag, "In onAttach");
    }

    /**
     * The activity is captured before posting, so the toast uses the same activity that passed the
     * null check.
     */
    public void showToast(String message) {
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(fragmentActivity, message, Toast
                           .LENGTH_SHORT).show();
                }
            });
        }
    }

    public void setController(@NonNull CONTROLLER controllerArg) {
        synchronized (this) {
            controller = controllerArg;
        }
    }

    /**
     * Only hides the action bar. Passing true leaves it unchanged, and restoring it is left to
     * resetActionBar.
     */
    protected void enableActionBar(boolean enable) {
        Logger.v("BaseFragment", " enableActionBar " + enable);
        ActionBar actionBar = getSupportActionBar2();
        if (actionBar != null) {
            if (!enable) {
                if (actionBar.n()) {
                    hideActionBar();
                }
            }
        }
    }

    private void hideActionBar() {
        ActionBar actionBar = getSupportActionBar2();
        if (actionBar != null) {
            actionBar.l();
        }
    }

    /**
     * Returns an action bar only when the host is a RemoteActivity. With any other host, all
     * action-bar calls here do nothing.
     */
    private ActionBar getSupportActionBar2() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof RemoteActivity) {
            return ((RemoteActivity) fragmentActivity).getSupportActionBar();
        }
        return null;
    }

    public void registerWithUi(){
        if( this instanceof ManagedFragment){
            tv.belsario.ui.UiManager.getScreenManager().register(((ManagedFragment) this));
        }
    }

    protected DeviceInfo getCurrentDevice() {
        return CurrentDeviceModelFactory.getInstance().getCurrentDevice();
    }

    protected DeviceInfo getSelectedDevice() {
        return CurrentDeviceModelFactory.getInstance().getSelectedDevice();
    }

    protected void resetActionBar() {
        ActionBar actionBar = getSupportActionBar2();
        if (actionBar != null) {
            actionBar.A();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.v(logTag, "In onConfigurationChanged");
    }

    /**
     * Called to do initial creation of a fragment. This is called after onAttach(Activity) and
     * before onCreateView(LayoutInflater, ViewGroup, Bundle). Note that this can be called while
     * the fragment's activity is still in the process of being created. As such, you can not rely
     * on things like the activity's content view hierarchy being initialized at this point.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(logTag, "In onCreate");
        // The fragment is kept across configuration changes, so the controller set earlier
        // survives activity recreation.
        setRetainInstance(true);
    }

    /**
     * Called when a fragment is being created as a result of loading an animation.
     *
     * @param transit The value of transit in the current FragmentTransaction.
     * @param enter   The value of enter in the current FragmentTransaction.
     * @param nextAnim   The value of nextAnim in the current FragmentTransaction.
     * @return Returns either a Animator object or null. If non-null, this animation
     * will be performed to animate the fragment into place. If null, typically the nextAnim found
     * when the fragment was being committed will be executed as an Animation.
     */
    @Nullable
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        Logger.v(logTag, "In onCreateAnimator");
        Animator animator = null;

        try {
            // An invalid or zero nextAnim throws NotFoundException and is treated as having no
            // animation.
            animator = AnimatorInflater.loadAnimator(getActivity(), nextAnim);
        } catch (Resources.NotFoundException e) {
            // No animation resource; null is returned below.
        }

        if (animator != null) {
            final BaseFragment self = this;
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    Logger.v("BaseFragment", "onAnimationStart()");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The action bar is updated only after the transition ends, so it does not
                    // change while the animation is still running.
                    Logger.v("BaseFragment", "onAnimationEnd()");
                    Fragment currentFragment = tv.belsario.ui.UiManager.getScreenManager().getCurrentFragment();
                    // Overlays keep the action bar hidden; other fragments show it again
                    if (currentFragment instanceof OverlayFragment ||
                            (currentFragment == null && self instanceof OverlayFragment)) {
                        hideActionBar();
                    } else {
                        resetActionBar();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else {
            // Without an animator, the same action-bar rule is applied at once.
            Logger.v("BaseFragment", "No animation");

            Fragment currentFragment = tv.belsario.ui.UiManager.getScreenManager().getCurrentFragment();
            if (currentFragment instanceof OverlayFragment ||
                    (currentFragment == null && this instanceof OverlayFragment)) {
                hideActionBar();
            } else {
                resetActionBar();
            }
        }
        return animator;
    }

    /**
     * Called to have the fragment instantiate its user interface view
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.v(logTag, "In onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(logTag, "In onDestroy");

        // The controller is told about destruction under the same lock that guards setController.
        synchronized (this) {
            CONTROLLER cleanupController = controller;
            if (cleanupController != null) {
                cleanupController.onFragmentDestroyed(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(logTag, "In onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.v(logTag, "In onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(logTag, "In onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(logTag, "In onResume");
    }

    @Override
    public void onStart() {
        // Instrumentation reports a resume on onStart and a pause on onStop, not on onResume and
        // onPause.
        ViewInstrumentation.onFragmentResumed(this);
        super.onStart();
        Logger.v(logTag, "In onStart");
    }

    @Override
    public void onStop() {
        ViewInstrumentation.onFragmentPaused(this);
        super.onStop();
        Logger.v(logTag, "In onStop");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(logTag, "In onViewCreated");
    }
}
