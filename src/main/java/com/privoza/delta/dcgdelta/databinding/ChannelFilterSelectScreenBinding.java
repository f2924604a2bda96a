/*
 * Gives typed access to the channel_filter_select_screen layout: a ConstraintLayout root holding a
 * close ImageView and a RecyclerView. Both inflate overloads end in bind, which finds each
 * required child by ID and builds the binding only when all are present, otherwise throwing a
 * NullPointerException that names the missing resource.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ChannelFilterSelectScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelFilterDialogClose;

  @NonNull
  public final RecyclerView rvChannelFilterList;

  private ChannelFilterSelectScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelFilterDialogClose, @NonNull RecyclerView rvChannelFilterList) {
    this.rootView = rootView;
    this.channelFilterDialogClose = channelFilterDialogClose;
    this.rvChannelFilterList = rvChannelFilterList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFilterSelectScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFilterSelectScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_filter_select_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFilterSelectScreenBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error path.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that was not
      // found.
      id = R.id.channel_filter_dialog_close;
      ImageView channelFilterDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (channelFilterDialogClose == null) {
        break missingId;
      }

      id = R.id.rv_channel_filter_list;
      RecyclerView rvChannelFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChannelFilterList == null) {
        break missingId;
      }

      return new ChannelFilterSelectScreenBinding((ConstraintLayout) rootView, channelFilterDialogClose, rvChannelFilterList);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing list yields a
    // message ending in rv_channel_filter_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
