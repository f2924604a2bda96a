/*
 * Wraps the spinner_settings_dropdown_item layout, whose root is a TextView with no child IDs to
 * resolve. The binding only holds that root and returns it from getRoot. inflate creates a new
 * root, and bind wraps an existing one.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class SpinnerSettingsDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerSettingsDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSettingsDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSettingsDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing true for attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.spinner_settings_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSettingsDropdownItemBinding bind(@NonNull View rootView) {
    // An explicit run-time check, because the NonNull annotation is not enforced. A non-null root
    // that is not a TextView fails instead with ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerSettingsDropdownItemBinding((TextView) rootView);
  }
}
