/*
 * Binds the favorites-circle item, which inflates the action-tray favorites-circle layout, to its
 * icon and its text view. The two inflate overloads funnel into bind, which looks up both children
 * under the root and throws if either is missing. A successful bind therefore yields an instance
 * whose three final fields are all non-null.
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

public final class ItemDalbeBexFavoritesCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteCircleIcon;

  @NonNull
  public final TextView favoriteCircleIconText;

  private ItemDalbeBexFavoritesCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteCircleIcon, @NonNull TextView favoriteCircleIconText) {
    this.rootView = rootView;
    this.favoriteCircleIcon = favoriteCircleIcon;
    this.favoriteCircleIconText = favoriteCircleIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexFavoritesCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexFavoritesCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_favorites_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexFavoritesCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.favorite_circle_icon;
      // The icon is checked before the text, so when both are absent only the icon's id is
      // reported.
      ImageView favoriteCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCircleIcon == null) {
        break missingId;
      }

      id = R.id.favorite_circle_icon_text;
      TextView favoriteCircleIconText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCircleIconText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDalbeBexFavoritesCircleBinding((ConstraintLayout) rootView, favoriteCircleIcon,
          favoriteCircleIconText);
    }
    // id still holds the lookup that broke out of the block, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
