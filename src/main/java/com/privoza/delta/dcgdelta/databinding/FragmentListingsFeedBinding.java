/*
 * Binds the listings-feed layout to typed fields under a ConstraintLayout root: a RecyclerView for
 * the list, a LoaderImageView, and a logo view of type AuthAwareNetworkAndMvpdLogoView. inflate
 * creates the tree from R.layout.fragment_listings_feed and passes it to bind. bind looks up the
 * three children in order and fails on the first one missing.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

/**
 * Instances are created only through bind, after every lookup has succeeded, so no field is ever
 * null.
 */
public final class FragmentListingsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listingsList;

  @NonNull
  public final LoaderImageView loadingSpinner;

  @NonNull
  public final AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView;

  private FragmentListingsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listingsList, @NonNull LoaderImageView loadingSpinner,
      @NonNull AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView) {
    this.rootView = rootView;
    this.listingsList = listingsList;
    this.loadingSpinner = loadingSpinner;
    this.networkMvpdLogoView = networkMvpdLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attachment; the caller places getRoot into a hierarchy.
   */
  @NonNull
  public static FragmentListingsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by hand after inflating with false, so that bind receives the layout root and not the
   * parent. A true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentListingsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_listings_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks listings_list, loading_spinner and network_mvpd_logo_view in that order. For example,
   * if only the spinner is absent, id is R.id.loading_spinner at the break and the logo view is
   * never looked up.
   */
  @NonNull
  public static FragmentListingsFeedBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.listings_list;
      RecyclerView listingsList = ViewBindings.findChildViewById(rootView, id);
      if (listingsList == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.network_mvpd_logo_view;
      AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView = ViewBindings.findChildViewById(rootView, id);
      if (networkMvpdLogoView == null) {
        break missingId;
      }

      return new FragmentListingsFeedBinding((ConstraintLayout) rootView, listingsList,
          loadingSpinner, networkMvpdLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
