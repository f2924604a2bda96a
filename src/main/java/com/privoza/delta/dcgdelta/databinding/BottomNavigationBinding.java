/*
 * Wraps the bottom navigation layout, which is inflated straight into a container the caller
 * supplies instead of producing its own root. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns the caller's container and the six item views are found
 * beneath it. There is no inflate without a parent, and bind works on any view whose descendants
 * carry these ids.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.view.BottomNavigationDownloadView;
import com.privoza.delta.view.BottomNavigationLiveView;

public final class BottomNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView navAccount;

  /**
   * The lookup is typed only by assignment, so if a view of another class has id nav_download,
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final BottomNavigationDownloadView navDownload;

  @NonNull
  public final ImageView navFind;

  @NonNull
  public final BottomNavigationLiveView navLiveTv;

  @NonNull
  public final ImageView navStore;

  @NonNull
  public final ImageView navWatch;

  private BottomNavigationBinding(@NonNull View rootView, @NonNull ImageView navAccount,
      @NonNull BottomNavigationDownloadView navDownload, @NonNull ImageView navFind,
      @NonNull BottomNavigationLiveView navLiveTv, @NonNull ImageView navStore,
      @NonNull ImageView navWatch) {
    this.rootView = rootView;
    this.navAccount = navAccount;
    this.navDownload = navDownload;
    this.navFind = navFind;
    this.navLiveTv = navLiveTv;
    this.navStore = navStore;
    this.navWatch = navWatch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is always inflated into parent, and parent becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate attaches the views to parent and returns parent, so the
    // result is not kept; bind then searches parent's descendants.
    inflater.inflate(R.layout.bottom_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomNavigationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the message after a break names the first missing
    // item.
    int id;
    missingId: {
      id = R.id.nav_account;
      ImageView navAccount = ViewBindings.findChildViewById(rootView, id);
      if (navAccount == null) {
        break missingId;
      }

      id = R.id.nav_download;
      BottomNavigationDownloadView navDownload = ViewBindings.findChildViewById(rootView, id);
      if (navDownload == null) {
        break missingId;
      }

      id = R.id.nav_find;
      ImageView navFind = ViewBindings.findChildViewById(rootView, id);
      if (navFind == null) {
        break missingId;
      }

      id = R.id.nav_live_tv;
      BottomNavigationLiveView navLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (navLiveTv == null) {
        break missingId;
      }

      id = R.id.nav_store;
      ImageView navStore = ViewBindings.findChildViewById(rootView, id);
      if (navStore == null) {
        break missingId;
      }

      id = R.id.nav_watch;
      ImageView navWatch = ViewBindings.findChildViewById(rootView, id);
      if (navWatch == null) {
        break missingId;
      }

      return new BottomNavigationBinding(rootView, navAccount, navDownload, navFind, navLiveTv,
          navStore, navWatch);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
