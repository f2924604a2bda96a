/*
 * Wraps the item_nation_channel_view_holder layout, whose ConstraintLayout root holds a single
 * NationChannelView exposed as nationChannel. inflate creates the tree and calls bind, which finds
 * that view by id or throws a NullPointerException naming nation_channel.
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
import com.privoza.delta.home.foundation.view.viewholder.NationChannelView;

public final class ItemNationChannelViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NationChannelView nationChannel;

  private ItemNationChannelViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull NationChannelView nationChannel) {
    this.rootView = rootView;
    this.nationChannel = nationChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationChannelViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationChannelViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the call does not attach; attaching happens below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_nation_channel_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationChannelViewHolderBinding bind(@NonNull View rootView) {
    // id holds the id being looked up so the code after the labeled block can report it; with a
    // single lookup the message can only name nation_channel.
    int id;
    missingId: {
      id = R.id.nation_channel;
      NationChannelView nationChannel = ViewBindings.findChildViewById(rootView, id);
      if (nationChannel == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown instead.
      return new ItemNationChannelViewHolderBinding((ConstraintLayout) rootView, nationChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
