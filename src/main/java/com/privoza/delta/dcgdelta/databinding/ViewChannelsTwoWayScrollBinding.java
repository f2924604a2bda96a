/*
 * Binds the two-way scrolling channel layout: a vertical scroll view, a date marker text and three
 * recycler views for the grid, its row headers and its time bar. Inflation goes directly into the
 * caller's parent, which then serves as the binding's root. bind resolves all five child views by
 * id in a fixed order and throws on the first one it cannot find. Callers then reach each view
 * through a typed public field.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewChannelsTwoWayScrollBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView epgChannelsProgramVerticalScroll;

  @NonNull
  public final TextView epgDateMarker;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvRowHeaders;

  @NonNull
  public final RecyclerView rvTimeBar;

  private ViewChannelsTwoWayScrollBinding(@NonNull View rootView,
      @NonNull ScrollView epgChannelsProgramVerticalScroll, @NonNull TextView epgDateMarker,
      @NonNull RecyclerView rvGrid, @NonNull RecyclerView rvRowHeaders,
      @NonNull RecyclerView rvTimeBar) {
    this.rootView = rootView;
    this.epgChannelsProgramVerticalScroll = epgChannelsProgramVerticalScroll;
    this.epgDateMarker = epgDateMarker;
    this.rvGrid = rvGrid;
    this.rvRowHeaders = rvRowHeaders;
    this.rvTimeBar = rvTimeBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelsTwoWayScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the binding's root, so a null parent is rejected up
    // front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_channels_two_way_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChannelsTwoWayScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, and any failure breaks out of this labelled block;
    // only when all five views are found does the block return a binding.
    missingId: {
      id = R.id.epg_channels_program_vertical_scroll;
      ScrollView epgChannelsProgramVerticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelsProgramVerticalScroll == null) {
        break missingId;
      }

      id = R.id.epg_date_marker;
      TextView epgDateMarker = ViewBindings.findChildViewById(rootView, id);
      if (epgDateMarker == null) {
        break missingId;
      }

      id = R.id.rvGrid;
      RecyclerView rvGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvGrid == null) {
        break missingId;
      }

      id = R.id.rvRowHeaders;
      RecyclerView rvRowHeaders = ViewBindings.findChildViewById(rootView, id);
      if (rvRowHeaders == null) {
        break missingId;
      }

      id = R.id.rvTimeBar;
      RecyclerView rvTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeBar == null) {
        break missingId;
      }

      return new ViewChannelsTwoWayScrollBinding(rootView, epgChannelsProgramVerticalScroll,
          epgDateMarker, rvGrid, rvRowHeaders, rvTimeBar);
    }
    // Reached only through break, with id holding the view that failed; for example, if rvGrid and
    // rvRowHeaders exist but rvTimeBar does not, the message ends with the rvTimeBar resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
