/*
 * Inflates or binds the nation channels item layout and exposes six NationChannelView children and
 * a title TextView as final fields, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by id in a fixed order and builds the binding
 * only when all seven are found. The binding holds nothing but these references, so it stays valid
 * as long as the view tree it was built from.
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
import com.privoza.delta.home.foundation.view.viewholder.NationChannelView;

public final class ItemNationChannelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NationChannelView channel0;

  @NonNull
  public final NationChannelView channel1;

  @NonNull
  public final NationChannelView channel2;

  @NonNull
  public final NationChannelView channel3;

  @NonNull
  public final NationChannelView channel4;

  @NonNull
  public final NationChannelView channel5;

  @NonNull
  public final TextView homeCategoryNationChannelsTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemNationChannelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NationChannelView channel0, @NonNull NationChannelView channel1,
      @NonNull NationChannelView channel2, @NonNull NationChannelView channel3,
      @NonNull NationChannelView channel4, @NonNull NationChannelView channel5,
      @NonNull TextView homeCategoryNationChannelsTitle) {
    this.rootView = rootView;
    this.channel0 = channel0;
    this.channel1 = channel1;
    this.channel2 = channel2;
    this.channel3 = channel3;
    this.channel4 = channel4;
    this.channel5 = channel5;
    this.homeCategoryNationChannelsTitle = homeCategoryNationChannelsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type, while
    // attaching is left to the addView below, so bind always receives the inflated layout's own
    // root. If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_nation_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationChannelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.channel_0;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type on assignment, so a view with this id but of another class throws
      // ClassCastException here.
      NationChannelView channel0 = ViewBindings.findChildViewById(rootView, id);
      if (channel0 == null) {
        break missingId;
      }

      id = R.id.channel_1;
      NationChannelView channel1 = ViewBindings.findChildViewById(rootView, id);
      if (channel1 == null) {
        break missingId;
      }

      id = R.id.channel_2;
      NationChannelView channel2 = ViewBindings.findChildViewById(rootView, id);
      if (channel2 == null) {
        break missingId;
      }

      id = R.id.channel_3;
      NationChannelView channel3 = ViewBindings.findChildViewById(rootView, id);
      if (channel3 == null) {
        break missingId;
      }

      id = R.id.channel_4;
      NationChannelView channel4 = ViewBindings.findChildViewById(rootView, id);
      if (channel4 == null) {
        break missingId;
      }

      id = R.id.channel_5;
      NationChannelView channel5 = ViewBindings.findChildViewById(rootView, id);
      if (channel5 == null) {
        break missingId;
      }

      id = R.id.home_category_nation_channels_title;
      TextView homeCategoryNationChannelsTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeCategoryNationChannelsTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast even when all
      // seven children were found.
      return new ItemNationChannelsBinding((ConstraintLayout) rootView, channel0, channel1,
          channel2, channel3, channel4, channel5, homeCategoryNationChannelsTitle);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message names the
    // first view missing in lookup order: if channel_0 and channel_3 are both absent, only
    // channel_0 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
