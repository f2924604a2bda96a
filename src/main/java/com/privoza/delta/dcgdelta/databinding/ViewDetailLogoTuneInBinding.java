/*
 * Binds a detail header layout whose ConstraintLayout root contains a divider, a release-date text
 * and a network logo image. Inflating creates a new root and can attach it to a parent. bind then
 * finds each child by id in the order divider, release date, logo, and stops at the first missing
 * one with a NullPointerException naming it.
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

public final class ViewDetailLogoTuneInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so whatever widget the layout uses for the divider satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerReleaseDateCenter;

  @NonNull
  public final ImageView networkLogo;

  private ViewDetailLogoTuneInBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView headerReleaseDateCenter, @NonNull ImageView networkLogo) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerReleaseDateCenter = headerReleaseDateCenter;
    this.networkLogo = networkLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailLogoTuneInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailLogoTuneInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params at inflation; attaching is a separate addView call, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_detail_logo_tune_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailLogoTuneInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_release_date_center;
      TextView headerReleaseDateCenter = ViewBindings.findChildViewById(rootView, id);
      if (headerReleaseDateCenter == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast to ConstraintLayout fixes the root
      // type that getRoot exposes.
      return new ViewDetailLogoTuneInBinding((ConstraintLayout) rootView, divider,
          headerReleaseDateCenter, networkLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
