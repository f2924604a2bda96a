/*
 * Inflates or wraps the EPG channels layout and exposes its two-way scrolling channel grid and its
 * shimmer loading container. Both are required descendants. bind looks them up by id in order and
 * throws with the resource name of the first one missing. Otherwise it casts the root to
 * ConstraintLayout, which getRoot returns.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.epg.channels.ChannelsTwoWayScrollView;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentEpgChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChannelsTwoWayScrollView epgChannelsGrid;

  @NonNull
  public final ShimmerFrameLayout epgChannelsLoadingContainer;

  private FragmentEpgChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChannelsTwoWayScrollView epgChannelsGrid,
      @NonNull ShimmerFrameLayout epgChannelsLoadingContainer) {
    this.rootView = rootView;
    this.epgChannelsGrid = epgChannelsGrid;
    this.epgChannelsLoadingContainer = epgChannelsLoadingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-suited layout params while
    // still returning the root itself. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_epg_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgChannelsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its id can be reported below.
    int id;
    // Lookup order decides what is reported: if both views are missing, the message names
    // epg_channels_grid, since the first miss ends the block.
    missingId: {
      id = R.id.epg_channels_grid;
      // The result is cast to ChannelsTwoWayScrollView on assignment, so a view with this id of
      // another class throws ClassCastException here.
      ChannelsTwoWayScrollView epgChannelsGrid = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelsGrid == null) {
        break missingId;
      }

      id = R.id.epg_channels_loading_container;
      ShimmerFrameLayout epgChannelsLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelsLoadingContainer == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-id error.
      return new FragmentEpgChannelsBinding((ConstraintLayout) rootView, epgChannelsGrid,
          epgChannelsLoadingContainer);
    }
    // id still holds the failed lookup's id; getResourceName renders it as package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
