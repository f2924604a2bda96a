/*
 * Binds the item_download_overlay_season layout, whose ConstraintLayout root holds two required
 * TextViews, cta and title. inflate creates the tree and always routes it through bind. bind
 * either returns a binding with both views set or throws a NullPointerException naming whichever
 * is missing first.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemDownloadOverlaySeasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView title;

  private ItemDownloadOverlaySeasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cta, @NonNull TextView title) {
    this.rootView = rootView;
    this.cta = cta;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadOverlaySeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so no container layout params are
    // applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadOverlaySeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params. When
    // attachToParent is true, the view is added afterwards by addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_download_overlay_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadOverlaySeasonBinding bind(@NonNull View rootView) {
    int id;
    // cta is checked before title. If both are missing, only cta is named in the exception.
    missingId: {
      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a ConstraintLayout, since the cast throws
      // otherwise.
      return new ItemDownloadOverlaySeasonBinding((ConstraintLayout) rootView, cta, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
