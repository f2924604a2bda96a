/*
 * Shows one boolean feature flag as a switch labelled with the base holder's title. setItem binds
 * the item before it attaches the change listener. A toggle writes the new value and source
 * through FeatureFlagWriter and then rebuilds the label.
 */
package com.privoza.delta.configuration.featureflags;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.privoza.delta.common.featureflag.FeatureFlagWriter;
import com.privoza.delta.configuration.R;

public class FeatureFlagViewHolder extends FlagItemViewHolder {

    private SwitchCompat flagSwitch;
    private FeatureFlagWriter featureFlagWriter;

    public FeatureFlagViewHolder(@NonNull View view, @NonNull FeatureFlagWriter featureFlagWriter) {
        super(view, featureFlagWriter);
        flagSwitch = view.findViewById(R.id.feature_flag_switch);
        this.featureFlagWriter = featureFlagWriter;
    }

    private void updateFeatureFlag(boolean isChecked) {
        // Changes the bound item object in place rather than a copy.
        FeatureFlagsAdapter.FlagItem item = getItem();
        item.flagValue = isChecked;
        // 400: overridden by the user
        item.overrideSource = 400;
        featureFlagWriter.setFlagValue(item.key, item.flagValue, item.overrideSource);
        // Rebinds through super so the title shows the new override source before it is put on the
        // switch.
        super.setItem(item);
        flagSwitch.setText(getTitle());
    }

    @Override
    public void setItem(FeatureFlagsAdapter.FlagItem item) {
        // Clearing the listener before setChecked stops a recycled holder from firing
        // updateFeatureFlag while it is rebound, which would write a value for the item bound
        // before.
        flagSwitch.setOnCheckedChangeListener(null);
        flagSwitch.setChecked(item.flagValue);
        super.setItem(item);
        flagSwitch.setText(getTitle());
        flagSwitch.setMaxLines(3);
        flagSwitch.setSingleLine(false);
        flagSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> updateFeatureFlag(isChecked));
    }
}
