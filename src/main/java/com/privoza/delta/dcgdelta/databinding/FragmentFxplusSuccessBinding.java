/*
 * Holds typed references to the fragment_fxplus_success layout: a ConstraintLayout root holding a
 * button, a check-mark image and two TextViews. inflate inflates the layout and passes the root to
 * bind, which looks up each child by id and throws, naming the id, at the first one it cannot
 * find. The ids button, tv_message and tv_title are resource ids shared with
 * FragmentFxplusEligibleBinding; each binding searches only under its own root, so they do not
 * clash.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentFxplusSuccessBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot, obtained in bind by casting the given view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView icCircleCheck;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentFxplusSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button,
      @NonNull ImageView icCircleCheck, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.button = button;
    this.icCircleCheck = icCircleCheck;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFxplusSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFxplusSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards so that bind receives the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_fxplus_success, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFxplusSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a break leaves id naming the missing view, so if ic_circle_check
    // is absent the message reports it even though button was found.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.ic_circle_check;
      ImageView icCircleCheck = ViewBindings.findChildViewById(rootView, id);
      if (icCircleCheck == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentFxplusSuccessBinding((ConstraintLayout) rootView, button, icCircleCheck,
          tvMessage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the first missing view, not its numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
