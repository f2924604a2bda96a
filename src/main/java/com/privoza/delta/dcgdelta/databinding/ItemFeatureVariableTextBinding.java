/*
 * Binds the item_feature_variable_text layout, a ConstraintLayout holding an EditText and a
 * TextView title, to typed fields. inflate inflates the layout and passes its root to bind. bind
 * finds both children in order and either returns the binding or throws, naming the first missing
 * id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemFeatureVariableTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText featureVariableText;

  @NonNull
  public final TextView featureVariableTitle;

  private ItemFeatureVariableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText featureVariableText, @NonNull TextView featureVariableTitle) {
    this.rootView = rootView;
    this.featureVariableText = featureVariableText;
    this.featureVariableTitle = featureVariableTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeatureVariableTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureVariableTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feature_variable_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureVariableTextBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // If feature_variable_text is missing, the block is left with id still on it.
    // feature_variable_title is then never looked up, and the message names the text field.
    missingId: {
      id = R.id.feature_variable_text;
      EditText featureVariableText = ViewBindings.findChildViewById(rootView, id);
      if (featureVariableText == null) {
        break missingId;
      }

      id = R.id.feature_variable_title;
      TextView featureVariableTitle = ViewBindings.findChildViewById(rootView, id);
      if (featureVariableTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root is not a ConstraintLayout.
      return new ItemFeatureVariableTextBinding((ConstraintLayout) rootView, featureVariableText,
          featureVariableTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
