/*
 * Binds a layout whose root is a ViewSwitcher holding a network logo image and a network name
 * label, and exposes them as typed fields. inflate creates the layout and passes the root to bind.
 * bind looks up the two children and builds the binding; a missing child ends in a
 * NullPointerException naming its id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemEpgNetworkLogoBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final ImageView ivEpgNetworkLogo;

  @NonNull
  public final TextView tvEpgNetworkName;

  /**
   * Holds the same ViewSwitcher object as rootView, so changing which child it shows changes the
   * view getRoot returns.
   */
  @NonNull
  public final ViewSwitcher vsEpgNetworkLogo;

  private ItemEpgNetworkLogoBinding(@NonNull ViewSwitcher rootView,
      @NonNull ImageView ivEpgNetworkLogo, @NonNull TextView tvEpgNetworkName,
      @NonNull ViewSwitcher vsEpgNetworkLogo) {
    this.rootView = rootView;
    this.ivEpgNetworkLogo = ivEpgNetworkLogo;
    this.tvEpgNetworkName = tvEpgNetworkName;
    this.vsEpgNetworkLogo = vsEpgNetworkLogo;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgNetworkLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgNetworkLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the root; it is added to the parent only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epg_network_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgNetworkLogoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The image is checked first, so if both children are missing the error names
      // ivEpgNetworkLogo.
      id = R.id.ivEpgNetworkLogo;
      ImageView ivEpgNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEpgNetworkLogo == null) {
        break missingId;
      }

      id = R.id.tvEpgNetworkName;
      TextView tvEpgNetworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvEpgNetworkName == null) {
        break missingId;
      }

      // The switcher is the root itself, so it needs no lookup; a layout whose root is not a
      // ViewSwitcher fails this cast with ClassCastException.
      ViewSwitcher vsEpgNetworkLogo = (ViewSwitcher) rootView;

      return new ItemEpgNetworkLogoBinding((ViewSwitcher) rootView, ivEpgNetworkLogo,
          tvEpgNetworkName, vsEpgNetworkLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
