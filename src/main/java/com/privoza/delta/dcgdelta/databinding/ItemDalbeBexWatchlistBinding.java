/*
 * Binds the watchlist item in the action tray to its icon and label. Both inflate overloads
 * inflate the watchlist layout and delegate to bind, which can also take an existing root. bind
 * looks up both children in order and throws on the first one that is absent. Any instance it
 * returns has all three final fields non-null.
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

public final class ItemDalbeBexWatchlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView watchlistIcon;

  @NonNull
  public final TextView watchlistIconText;

  private ItemDalbeBexWatchlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView watchlistIcon, @NonNull TextView watchlistIconText) {
    this.rootView = rootView;
    this.watchlistIcon = watchlistIcon;
    this.watchlistIconText = watchlistIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is left to addView, which needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_watchlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexWatchlistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.watchlist_icon;
      // If the icon is absent, the block ends here and the label is not checked.
      ImageView watchlistIcon = ViewBindings.findChildViewById(rootView, id);
      if (watchlistIcon == null) {
        break missingId;
      }

      id = R.id.watchlist_icon_text;
      TextView watchlistIconText = ViewBindings.findChildViewById(rootView, id);
      if (watchlistIconText == null) {
        break missingId;
      }

      // Both children were found; the cast throws if the root is not a ConstraintLayout.
      return new ItemDalbeBexWatchlistBinding((ConstraintLayout) rootView, watchlistIcon,
          watchlistIconText);
    }
    // For example, a layout that has the icon but lacks the label reaches this line with id set to
    // the label's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
