/*
 * Binds the item_action_tray_favorites layout, exposing its ConstraintLayout root, a favorite
 * ImageView and its TextView caption as final fields. The one-argument inflate delegates to the
 * three-argument form, which inflates, optionally attaches, and calls bind. bind resolves the icon
 * first and the caption second, and throws a NullPointerException naming the first ID it cannot
 * find. No state changes after construction.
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

public final class ItemDalbeBexFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView favoriteIconText;

  private ItemDalbeBexFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull TextView favoriteIconText) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconText = favoriteIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the item root; with true the
    // inflater would return the parent, which bind would then search instead.
    View root = inflater.inflate(R.layout.item_action_tray_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the shared error path knows which view failed. If
    // only favorite_icon_text is absent, the message names it.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_text;
      TextView favoriteIconText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new ItemDalbeBexFavoritesBinding((ConstraintLayout) rootView, favoriteIcon,
          favoriteIconText);
    }
    // The numeric ID is resolved to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
