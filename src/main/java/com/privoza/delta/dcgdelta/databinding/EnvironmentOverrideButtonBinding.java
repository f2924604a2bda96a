/*
 * Wraps a layout whose root is a single TextView and exposes that view through getRoot. With no
 * child lookups, bind only null-checks and casts the root, and both inflate overloads end there.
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

public final class EnvironmentOverrideButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EnvironmentOverrideButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentOverrideButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnvironmentOverrideButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.environment_override_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Null input fails here with a NullPointerException whose message is just "rootView". A non-null
   * root that is not a TextView throws ClassCastException at the cast.
   */
  @NonNull
  public static EnvironmentOverrideButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EnvironmentOverrideButtonBinding((TextView) rootView);
  }
}
