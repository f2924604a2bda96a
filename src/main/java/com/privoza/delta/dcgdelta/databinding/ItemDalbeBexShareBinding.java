/*
 * Binds the share item in the action tray to its icon and its label. Inflation from either
 * overload ends in bind, which resolves both children and throws if one is missing. Returned
 * instances are fully populated and their fields are final.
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

public final class ItemDalbeBexShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareIconText;

  private ItemDalbeBexShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareIcon, @NonNull TextView shareIconText) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareIconText = shareIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.share_icon;
      // Found among the root's descendants; a null result ends the block before the label lookup.
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_icon_text;
      TextView shareIconText = ViewBindings.findChildViewById(rootView, id);
      if (shareIconText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemDalbeBexShareBinding((ConstraintLayout) rootView, shareIcon, shareIconText);
    }
    // Holds the id of the first lookup that failed; for example, a missing icon is reported even
    // if the label is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
