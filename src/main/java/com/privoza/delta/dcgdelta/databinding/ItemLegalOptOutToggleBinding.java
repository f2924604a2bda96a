/*
 * Binds the item_legal_opt_out_toggle layout, a ConstraintLayout holding body and title TextViews
 * and a platform Switch, to typed fields. inflate inflates the layout and passes its root to bind.
 * bind looks up body, title and toggle in that order, returning the binding only when all three
 * exist and otherwise throwing with the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemLegalOptOutToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView title;

  @NonNull
  public final Switch toggle;

  private ItemLegalOptOutToggleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView title, @NonNull Switch toggle) {
    this.rootView = rootView;
    this.body = body;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegalOptOutToggleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegalOptOutToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does when attachToParent is true, so a
    // parent must then be given.
    View root = inflater.inflate(R.layout.item_legal_opt_out_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegalOptOutToggleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // id tracks the current lookup, so a missing toggle with body and title present is reported as
    // toggle.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemLegalOptOutToggleBinding((ConstraintLayout) rootView, body, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
