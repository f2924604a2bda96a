/*
 * Gives typed access to the channel_filter_drop_down_item layout, whose root is a single TextView.
 * Both inflate overloads end in bind, which checks the root and stores it twice.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ChannelFilterDropDownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView channelFilterDropdownItem;

  private ChannelFilterDropDownItemBinding(@NonNull TextView rootView,
      @NonNull TextView channelFilterDropdownItem) {
    this.rootView = rootView;
    this.channelFilterDropdownItem = channelFilterDropdownItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFilterDropDownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFilterDropDownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.channel_filter_drop_down_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFilterDropDownItemBinding bind(@NonNull View rootView) {
    // A null root fails here, with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is the item, so a root that is not a TextView throws ClassCastException.
    TextView channelFilterDropdownItem = (TextView) rootView;

    return new ChannelFilterDropDownItemBinding((TextView) rootView, channelFilterDropdownItem);
  }
}
