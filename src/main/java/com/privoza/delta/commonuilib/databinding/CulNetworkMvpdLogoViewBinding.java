/*
 * Binds cul_network_mvpd_logo_view to typed fields for two logo image views and a vertical
 * divider. Unlike layouts with their own root, this one is inflated straight into a
 * caller-supplied parent. That parent is then bound and returned from getRoot. bind throws
 * NullPointerException naming the first child id it cannot find.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.R;

public final class CulNetworkMvpdLogoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView culMvpdLogo;

  @NonNull
  public final ImageView culNetworkLogo;

  @NonNull
  public final View culVerticalDivider;

  private CulNetworkMvpdLogoViewBinding(@NonNull View rootView, @NonNull ImageView culMvpdLogo,
      @NonNull ImageView culNetworkLogo, @NonNull View culVerticalDivider) {
    this.rootView = rootView;
    this.culMvpdLogo = culMvpdLogo;
    this.culNetworkLogo = culNetworkLogo;
    this.culVerticalDivider = culVerticalDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CulNetworkMvpdLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null because the layout is inflated into it; the exception message is
    // just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, and bind then searches parent's
    // subtree, which also covers any children parent already had.
    inflater.inflate(R.layout.cul_network_mvpd_logo_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CulNetworkMvpdLogoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the child that was missing.
    missingId: {
      id = R.id.cul_mvpd_logo;
      ImageView culMvpdLogo = ViewBindings.findChildViewById(rootView, id);
      if (culMvpdLogo == null) {
        break missingId;
      }

      id = R.id.cul_network_logo;
      ImageView culNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (culNetworkLogo == null) {
        break missingId;
      }

      id = R.id.cul_vertical_divider;
      View culVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (culVerticalDivider == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is needed here.
      return new CulNetworkMvpdLogoViewBinding(rootView, culMvpdLogo, culNetworkLogo,
          culVerticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
