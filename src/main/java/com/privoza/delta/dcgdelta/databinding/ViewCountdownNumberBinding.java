/*
 * Binds a countdown number layout whose LinearLayout root holds a label and a description text
 * view. Either inflate method produces a new root, optionally attached to a parent. bind checks
 * that both text views exist under that root before wrapping them, so getRoot returns the
 * LinearLayout itself.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewCountdownNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countdownDescription;

  @NonNull
  public final TextView countdownLabel;

  private ViewCountdownNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countdownDescription, @NonNull TextView countdownLabel) {
    this.rootView = rootView;
    this.countdownDescription = countdownDescription;
    this.countdownLabel = countdownLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountdownNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards, so attachToParent true needs a non-null
    // parent; with false, parent only shapes the layout params.
    View root = inflater.inflate(R.layout.view_countdown_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountdownNumberBinding bind(@NonNull View rootView) {
    int id;
    // countdown_description is checked first, so if both views are absent the error names
    // countdown_description.
    missingId: {
      id = R.id.countdown_description;
      TextView countdownDescription = ViewBindings.findChildViewById(rootView, id);
      if (countdownDescription == null) {
        break missingId;
      }

      id = R.id.countdown_label;
      TextView countdownLabel = ViewBindings.findChildViewById(rootView, id);
      if (countdownLabel == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout, matching the return type of getRoot.
      return new ViewCountdownNumberBinding((LinearLayout) rootView, countdownDescription,
          countdownLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
