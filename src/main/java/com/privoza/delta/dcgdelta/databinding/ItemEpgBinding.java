/*
 * Binds the item_epg layout: a ConstraintLayout root with an included content badge and two
 * TextViews for listing title and metadata. bind finds each child by id, wraps the badge's view in
 * its own IncludeContentBadgeNoShadowBinding, then builds the instance. A missing child ends
 * binding with a NullPointerException naming its resource.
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

public final class ItemEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeNoShadowBinding contentBadge;

  @NonNull
  public final TextView tvListingMetadata;

  @NonNull
  public final TextView tvListingTitle;

  private ItemEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeNoShadowBinding contentBadge,
      @NonNull TextView tvListingMetadata, @NonNull TextView tvListingTitle) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.tvListingMetadata = tvListingMetadata;
    this.tvListingTitle = tvListingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens through addView, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentBadge;
      // The badge is fetched as a plain View because it is an included layout. Its typed binding
      // is created from that view on the next step.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested binding is built right after the badge is found and before tvListingMetadata is
      // checked. Whatever it does runs ahead of the remaining lookups.
      IncludeContentBadgeNoShadowBinding binding_contentBadge = IncludeContentBadgeNoShadowBinding.bind(contentBadge);

      id = R.id.tvListingMetadata;
      TextView tvListingMetadata = ViewBindings.findChildViewById(rootView, id);
      if (tvListingMetadata == null) {
        break missingId;
      }

      id = R.id.tvListingTitle;
      TextView tvListingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListingTitle == null) {
        break missingId;
      }

      // The contentBadge field holds the nested binding rather than the raw view, so callers reach
      // the badge's children through it.
      return new ItemEpgBinding((ConstraintLayout) rootView, binding_contentBadge,
          tvListingMetadata, tvListingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
