/*
 * Binds the trailer item in the action tray to its icon and label. Callers use an inflate overload
 * or pass an existing root to bind. bind resolves the icon, then the label, and throws naming the
 * first id it cannot find. A binding is only constructed after both lookups succeed, so its fields
 * are never null.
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

public final class ItemDalbeBexTrailerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView trailerIcon;

  @NonNull
  public final TextView trailerIconText;

  private ItemDalbeBexTrailerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView trailerIcon, @NonNull TextView trailerIconText) {
    this.rootView = rootView;
    this.trailerIcon = trailerIcon;
    this.trailerIconText = trailerIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexTrailerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexTrailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout parameters; addView performs the attach, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_trailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexTrailerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.trailer_icon;
      // A miss here breaks out at once, so the label's id is never looked up.
      ImageView trailerIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailerIcon == null) {
        break missingId;
      }

      id = R.id.trailer_icon_text;
      TextView trailerIconText = ViewBindings.findChildViewById(rootView, id);
      if (trailerIconText == null) {
        break missingId;
      }

      // Throws ClassCastException if the trailer layout's root is not a ConstraintLayout.
      return new ItemDalbeBexTrailerBinding((ConstraintLayout) rootView, trailerIcon,
          trailerIconText);
    }
    // id names the failed lookup, for example the label id when the icon was found but the label
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
