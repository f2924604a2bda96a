/*
 * Binds a configuration setting row whose ConstraintLayout root holds an expand icon, three text
 * views for name, description and source, and an editable value field. The row is inflated either
 * on its own or under a parent. bind then looks up the five children by id and returns a binding
 * whose getRoot is typed as ConstraintLayout. A missing child stops binding with a
 * NullPointerException naming that child's id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewConfigSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final TextView settingsDescription;

  @NonNull
  public final TextView settingsName;

  @NonNull
  public final TextView settingsSource;

  @NonNull
  public final EditText settingsValue;

  private ViewConfigSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull TextView settingsDescription,
      @NonNull TextView settingsName, @NonNull TextView settingsSource,
      @NonNull EditText settingsValue) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.settingsDescription = settingsDescription;
    this.settingsName = settingsName;
    this.settingsSource = settingsSource;
    this.settingsValue = settingsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asks to attach: parent only
    // supplies layout params, and the root is added below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_config_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigSettingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expand_icon;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.settings_description;
      TextView settingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsDescription == null) {
        break missingId;
      }

      id = R.id.settings_name;
      TextView settingsName = ViewBindings.findChildViewById(rootView, id);
      if (settingsName == null) {
        break missingId;
      }

      id = R.id.settings_source;
      TextView settingsSource = ViewBindings.findChildViewById(rootView, id);
      if (settingsSource == null) {
        break missingId;
      }

      id = R.id.settings_value;
      EditText settingsValue = ViewBindings.findChildViewById(rootView, id);
      if (settingsValue == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups succeed.
      return new ViewConfigSettingItemBinding((ConstraintLayout) rootView, expandIcon,
          settingsDescription, settingsName, settingsSource, settingsValue);
    }
    // Turns the numeric id into its resource name so the error is readable; for example, a row
    // lacking the value field reports settings_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
