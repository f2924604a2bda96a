/*
 * Polls entitlements on the fragment's handler until any arrive, then reports authentication. Each
 * run observes the view model's entitlements LiveData against the view lifecycle; on the first
 * non-empty list it hides the progress bar, clears the last auth error and passes the session
 * token and MVPD details to the listener. The fragment's view model must be set before the first
 * run.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import android.view.View;

class EntitlementPollRunnable implements Runnable {

    final DeltaTVLoginFragment fragment;

    /**
     * Reset at the start of each run; the observer sets it so the listener fires once and
     * rescheduling stops.
     */
    private boolean authenticated;

    EntitlementPollRunnable(DeltaTVLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        authenticated = false;
        try {
            fragment.mViewModel.getEntitlements(fragment.getContext())
                    .observe(fragment.getViewLifecycleOwner(), p -> {
                // An empty list leaves polling running.
                if(p.size() > 0 && !authenticated) {
                    authenticated = true;
                    if (fragment.validationHandler != null) {
                        // Removes pending runs; the postDelayed below is skipped once authenticated.
                        fragment.validationHandler.removeCallbacks(this);
                    }
                    if (fragment.mProgressBar != null) {
                        fragment.mProgressBar.setVisibility(View.INVISIBLE);
                    }
                    if (fragment.mViewModel != null) {
                        fragment.mViewModel.setLastAuthError(null);
                    }

                    if (fragment.mListener != null) {
                        // Empty strings are sent when no MVPD value is set.
                        String adobePassId = "";
                        String name = "";
                        if (fragment.mViewModel.getMvpd().getValue() != null) {
                            adobePassId = fragment.mViewModel.getMvpd().getValue().getAdobePassId();
                            name = fragment.mViewModel.getMvpd().getValue().getName();
                        }

                        fragment.mListener.onAuthenticated(fragment.mViewModel.getSessionToken().getValue(),
                                adobePassId,
                                name);
                    }
                }
            });
        } catch (IllegalStateException ex) {
            // getViewLifecycleOwner throws IllegalStateException when the fragment has no view, so
            // pending runs are dropped.
            fragment.validationHandler.removeCallbacks(this);
        }

        // Repeats every 5000 ms while the handler exists and not yet authenticated.
        if (fragment.validationHandler != null && !authenticated) {
            // loop check every 5 seconds
            fragment.validationHandler.postDelayed(this, 5000);
        }
    }
}
