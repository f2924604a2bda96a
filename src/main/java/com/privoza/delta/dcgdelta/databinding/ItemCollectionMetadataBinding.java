/*
 * Holds direct references to the title, subtitle, network logo and nested locked-icon views of the
 * item_collection_metadata layout, so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, which looks up each required child by id and either builds the
 * holder or throws, naming the first view it did not find. The locked icon gets its own holder
 * from IncludeLockedIconBinding.bind, so that nested layout is bound at the same time.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionMetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeLockedIconBinding lockedIcon;

  @NonNull
  public final ImageView networkLogoBubble;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemCollectionMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLockedIconBinding lockedIcon, @NonNull ImageView networkLogoBubble,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lockedIcon = lockedIcon;
    this.networkLogoBubble = networkLogoBubble;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when a parent is given, so the parent
    // only supplies layout params. Attaching is done afterwards by addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionMetadataBinding bind(@NonNull View rootView) {
    // id is updated before every lookup. When a lookup comes back null and the block is exited, it
    // still holds the id of the missing view. Lookups run in field order, so only the first absent
    // view is reported.
    int id;
    missingId: {
      id = R.id.locked_icon;
      View lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }
      IncludeLockedIconBinding binding_lockedIcon = IncludeLockedIconBinding.bind(lockedIcon);

      id = R.id.network_logo_bubble;
      ImageView networkLogoBubble = ViewBindings.findChildViewById(rootView, id);
      if (networkLogoBubble == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ItemCollectionMetadataBinding((ConstraintLayout) rootView, binding_lockedIcon,
          networkLogoBubble, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
