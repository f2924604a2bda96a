/*
 * Relays an MVPD click from the list adapter. The MVPD is stored in the view model first, so the
 * fragment's listener can already read it when it is notified.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import com.valroto.android.video.playback.poc.delta.DeltaMVPD;
import com.valroto.android.video.playback.poc.delta.DeltaMVPDAdapter;

class MvpdEventListener implements DeltaMVPDAdapter.MvpdAdapterEventListener {

    final DeltaMobileLoginMVPDFragment fragment;

    MvpdEventListener(DeltaMobileLoginMVPDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMVPDClicked(DeltaMVPD mvpd) {
        fragment.mViewModel.setMvpd(mvpd);
        // With no listener attached, the chosen MVPD is still saved in the view model.
        if(fragment.mListener != null) {
            fragment.mListener.onMVPDClicked();
        }
    }
}
