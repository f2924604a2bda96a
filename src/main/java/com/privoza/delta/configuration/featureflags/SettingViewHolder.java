/*
 * Shows one text setting as a styled title above an editable field. The value is saved only when
 * the keyboard's Done action fires. updateSetting then stores the text on the bound item, writes
 * it through FeatureFlagWriter with the user source, and rebuilds the title.
 */
package com.privoza.delta.configuration.featureflags;

import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privoza.delta.common.featureflag.FeatureFlagWriter;
import com.privoza.delta.configuration.R;

public class SettingViewHolder extends FlagItemViewHolder {

    private TextView key;
    private EditText value;
    private FeatureFlagWriter featureFlagWriter;

    public SettingViewHolder(@NonNull View view, @NonNull FeatureFlagWriter featureFlagWriter) {
        super(view, featureFlagWriter);
        this.featureFlagWriter = featureFlagWriter;
        key = view.findViewById(R.id.key);
        value = view.findViewById(R.id.value);
        // Returning true consumes the Done action. Any other action returns false and keeps the
        // default handling, so typing alone never saves.
        value.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                updateSetting(textView.getText().toString());
                // Clearing focus after the save ends editing on the field.
                textView.clearFocus();
                return true;
            }
            return false;
        });

    }

    @Override
    public void setItem(FeatureFlagsAdapter.FlagItem item) {
        super.setItem(item);
        key.setText(getTitle());
        key.setMaxLines(3);
        key.setSingleLine(false);
        value.setText(item.settingValue);
        // Done is set as the IME action on every bind so that the listener above receives
        // IME_ACTION_DONE.
        value.setImeOptions(EditorInfo.IME_ACTION_DONE);
        value.setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    private void updateSetting(@NonNull String newValue) {
        FeatureFlagsAdapter.FlagItem item = getItem();
        item.settingValue = newValue;
        // 400: overridden by the user
        item.overrideSource = 400;
        featureFlagWriter.setSetting(item.key, item.settingValue, item.overrideSource);
        // Rebinding through super rebuilds the title with the new source before it is shown in
        // key.
        super.setItem(item);
        key.setText(getTitle());
    }
}
