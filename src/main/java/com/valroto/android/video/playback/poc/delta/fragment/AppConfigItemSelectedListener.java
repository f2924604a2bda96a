/*
 * Spinner listener that, on each selection, passes the chosen entry's URL and TV flag to the
 * fragment's view model together with the fragment's context.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.valroto.android.video.playback.poc.delta.configuration.DeltaAppConfig;

import java.util.ArrayList;

class AppConfigItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final DeltaConfigurationFragment fragment;
    final ArrayList appConfigs;

    AppConfigItemSelectedListener(DeltaConfigurationFragment fragment, ArrayList appConfigs) {
        this.fragment = fragment;
        this.appConfigs = appConfigs;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // appConfigs is a raw list, so each element is cast to DeltaAppConfig. position must
            // index the same list that the spinner displays.
            fragment.mViewModel.setConfigurationUrl(fragment.getContext(), ((DeltaAppConfig)appConfigs.get(position)).Url, ((DeltaAppConfig)appConfigs.get(position)).isTV());
    }

    /**
     * Clearing the selection leaves the previously chosen configuration URL in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
