/*
 * Wraps the spinner_settings_item layout, whose root is a single TextView with no child views to
 * look up. The binding just stores that root for getRoot, either after inflate creates it or when
 * bind receives one already inflated.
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

public final class SpinnerSettingsItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerSettingsItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params only, then added if requested. attachToParent
    // true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerSettingsItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at run time, so this check does. The cast below
    // then requires the root to be a TextView, and any other type throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinnerSettingsItemBinding((TextView) rootView);
  }
}
