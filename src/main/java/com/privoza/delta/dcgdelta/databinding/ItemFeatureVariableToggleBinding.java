/*
 * Binds the item_feature_variable_toggle layout, a ConstraintLayout holding a SwitchCompat and a
 * TextView title, to typed fields. inflate inflates the layout and passes its root to bind. bind
 * looks up the switch and then the title, and returns a binding only when both exist; otherwise it
 * throws with the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFeatureVariableToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat featureVariableSwitch;

  @NonNull
  public final TextView featureVariableTitle;

  private ItemFeatureVariableToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat featureVariableSwitch, @NonNull TextView featureVariableTitle) {
    this.rootView = rootView;
    this.featureVariableSwitch = featureVariableSwitch;
    this.featureVariableTitle = featureVariableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureVariableToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root has no parent layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureVariableToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params. A true attachToParent then
    // adds the root via addView, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_feature_variable_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureVariableToggleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookup order decides which id is reported. For example, when the switch is absent, id stays
    // R.id.feature_variable_switch and the title is not checked.
    missingId: {
      id = R.id.feature_variable_switch;
      SwitchCompat featureVariableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (featureVariableSwitch == null) {
        break missingId;
      }

      id = R.id.feature_variable_title;
      TextView featureVariableTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureVariableTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemFeatureVariableToggleBinding((ConstraintLayout) rootView, featureVariableSwitch,
          featureVariableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
