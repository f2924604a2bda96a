/*
 * Holds typed references to the views of the fragment_multi_channel_listings_feed layout,
 * including a RecyclerView and two project view classes. Inflation goes through either inflate
 * overload into bind. bind looks up nine children by id in a fixed order and builds the binding
 * only when all of them exist. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.authentication.view.AuthAwareNetworkAndMvpdLogoView;
import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentMultiChannelListingsFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout controlsComponent;

  /**
   * Typed as plain View, so any view with the divider id satisfies this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final LinearLayout listingsButtonBar;

  @NonNull
  public final RecyclerView listingsList;

  @NonNull
  public final Button liveNowButton;

  @NonNull
  public final LoaderImageView loadingSpinner;

  @NonNull
  public final AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView;

  @NonNull
  public final Button upcomingButton;

  private FragmentMultiChannelListingsFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlsComponent, @NonNull View divider,
      @NonNull TextView emptyContent, @NonNull LinearLayout listingsButtonBar,
      @NonNull RecyclerView listingsList, @NonNull Button liveNowButton,
      @NonNull LoaderImageView loadingSpinner,
      @NonNull AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView, @NonNull Button upcomingButton) {
    this.rootView = rootView;
    this.controlsComponent = controlsComponent;
    this.divider = divider;
    this.emptyContent = emptyContent;
    this.listingsButtonBar = listingsButtonBar;
    this.listingsList = listingsList;
    this.liveNowButton = liveNowButton;
    this.loadingSpinner = loadingSpinner;
    this.networkMvpdLogoView = networkMvpdLogoView;
    this.upcomingButton = upcomingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiChannelListingsFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiChannelListingsFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so the layout's own root is what gets
    // bound. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_multi_channel_listings_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiChannelListingsFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. If listings_list is missing, the first four
    // views are found, the fifth lookup returns null, and the message names listings_list.
    missingId: {
      id = R.id.controlsComponent;
      ConstraintLayout controlsComponent = ViewBindings.findChildViewById(rootView, id);
      if (controlsComponent == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_content;
      TextView emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.listings_button_bar;
      LinearLayout listingsButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (listingsButtonBar == null) {
        break missingId;
      }

      id = R.id.listings_list;
      RecyclerView listingsList = ViewBindings.findChildViewById(rootView, id);
      if (listingsList == null) {
        break missingId;
      }

      id = R.id.live_now_button;
      Button liveNowButton = ViewBindings.findChildViewById(rootView, id);
      if (liveNowButton == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      // The lookup returns whatever type the assignment asks for. A view that has this id but a
      // different class throws ClassCastException here instead of being reported as missing.
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.network_mvpd_logo_view;
      AuthAwareNetworkAndMvpdLogoView networkMvpdLogoView = ViewBindings.findChildViewById(rootView, id);
      if (networkMvpdLogoView == null) {
        break missingId;
      }

      id = R.id.upcoming_button;
      Button upcomingButton = ViewBindings.findChildViewById(rootView, id);
      if (upcomingButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child takes precedence over
      // a root type mismatch.
      return new FragmentMultiChannelListingsFeedBinding((ConstraintLayout) rootView,
          controlsComponent, divider, emptyContent, listingsButtonBar, listingsList, liveNowButton,
          loadingSpinner, networkMvpdLogoView, upcomingButton);
    }
    // Turns the numeric id left by the failed step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
