/*
 * Spinner listener that stores the location of the chosen DMA entry as the view model's last
 * location.
 */
package com.valroto.android.video.playback.poc.delta.fragment;

import android.view.View;
import android.widget.AdapterView;

class DmaItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final DeltaConfigurationFragment fragment;

    DmaItemSelectedListener(DeltaConfigurationFragment fragment){
        this.fragment = fragment;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 never changes the location, and nothing happens until the fragment's
        // dmaAdapter is set. onNothingSelected keeps the last location as it was.
        if (position != 0 && fragment.dmaAdapter != null)
            fragment.mViewModel.setLastLocation(fragment.dmaAdapter.getItem(position).location);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
