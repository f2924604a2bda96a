/*
 * Binds the sign-out layout's views to typed fields. inflate creates the tree from the layout
 * resource and hands its root to bind, which finds two buttons and two text views by id in a fixed
 * order and wraps them together with the root. The first view not found stops the lookup and
 * raises a NullPointerException naming its resource, so no binding exists with a missing view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentSignoutBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; constraintLayout refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSignOut;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView textSignOutDesc;

  @NonNull
  public final TextView textSignOutTitle;

  private FragmentSignoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonSignOut, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView textSignOutDesc, @NonNull TextView textSignOutTitle) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSignOut = buttonSignOut;
    this.constraintLayout = constraintLayout;
    this.textSignOutDesc = textSignOutDesc;
    this.textSignOutTitle = textSignOutTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so bind gets the
    // layout root and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_sign_out;
      Button buttonSignOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignOut == null) {
        break missingId;
      }

      // constraintLayout is the root itself, so it needs no lookup and cannot be missing. The cast
      // throws ClassCastException if the root is another type.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.text_sign_out_desc;
      TextView textSignOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSignOutDesc == null) {
        break missingId;
      }

      id = R.id.text_sign_out_title;
      TextView textSignOutTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSignOutTitle == null) {
        break missingId;
      }

      return new FragmentSignoutBinding((ConstraintLayout) rootView, buttonCancel, buttonSignOut,
          constraintLayout, textSignOutDesc, textSignOutTitle);
    }
    // Only reached by a break, when id names the first missing view in lookup order. With both
    // buttons absent, the message names button_cancel's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
