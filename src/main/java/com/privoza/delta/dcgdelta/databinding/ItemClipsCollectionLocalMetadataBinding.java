/*
 * Binds the metadata block used inside the local clip item: a ConstraintLayout root with title and
 * subtitle text and an included locked icon. bind resolves the three children by id in order and
 * either constructs the binding or throws naming the id it stopped at.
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

public final class ItemClipsCollectionLocalMetadataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding that IncludeLockedIconBinding.bind produces from the view with id locked_icon.
   */
  @NonNull
  public final IncludeLockedIconBinding lockedIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ItemClipsCollectionLocalMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLockedIconBinding lockedIcon, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lockedIcon = lockedIcon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipsCollectionLocalMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipsCollectionLocalMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attaching with a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_clips_collection_local_metadata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipsCollectionLocalMetadataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locked_icon;
      View lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }
      // Any failure inside the included icon layout is raised by this nested bind before
      // subtitle_text or title_text are looked up.
      IncludeLockedIconBinding binding_lockedIcon = IncludeLockedIconBinding.bind(lockedIcon);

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

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException after all three children were found.
      return new ItemClipsCollectionLocalMetadataBinding((ConstraintLayout) rootView, binding_lockedIcon,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
