/*
 * Binds the detail_showcase layout: a ConstraintLayout root holding a thumbnail, play icon, title,
 * progress bar and an included badge. inflate loads the layout and passes its root to bind. bind
 * casts the root, resolves each child by id, and wraps the badge child in
 * IncludeContentBadgeNoShadowBinding. It throws a NullPointerException naming the first missing
 * id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class DetailShowcaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout personalShowcaseThumbnailLayout;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final IncludeContentBadgeNoShadowBinding showcaseBadge;

  @NonNull
  public final ProgressBar showcaseProgressBookmark;

  @NonNull
  public final ImageView showcaseThumbnail;

  @NonNull
  public final TextView showcaseTitle;

  private DetailShowcaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout personalShowcaseThumbnailLayout, @NonNull ImageView playIcon,
      @NonNull IncludeContentBadgeNoShadowBinding showcaseBadge,
      @NonNull ProgressBar showcaseProgressBookmark, @NonNull ImageView showcaseThumbnail,
      @NonNull TextView showcaseTitle) {
    this.rootView = rootView;
    this.personalShowcaseThumbnailLayout = personalShowcaseThumbnailLayout;
    this.playIcon = playIcon;
    this.showcaseBadge = showcaseBadge;
    this.showcaseProgressBookmark = showcaseProgressBookmark;
    this.showcaseThumbnail = showcaseThumbnail;
    this.showcaseTitle = showcaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it. A true attachToParent requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.detail_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailShowcaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if showcaseThumbnail is missing, play_icon, showcaseBadge and
    // showcaseProgressBookmark were found and the message ends in id/showcaseThumbnail.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every id is present.
      ConstraintLayout personalShowcaseThumbnailLayout = (ConstraintLayout) rootView;

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.showcaseBadge;
      View showcaseBadge = ViewBindings.findChildViewById(rootView, id);
      if (showcaseBadge == null) {
        break missingId;
      }
      // The found badge view goes to IncludeContentBadgeNoShadowBinding.bind before the remaining
      // lookups. Anything that call throws stops this bind before showcaseProgressBookmark is
      // searched.
      IncludeContentBadgeNoShadowBinding binding_showcaseBadge = IncludeContentBadgeNoShadowBinding.bind(showcaseBadge);

      id = R.id.showcaseProgressBookmark;
      ProgressBar showcaseProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (showcaseProgressBookmark == null) {
        break missingId;
      }

      id = R.id.showcaseThumbnail;
      ImageView showcaseThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (showcaseThumbnail == null) {
        break missingId;
      }

      id = R.id.showcaseTitle;
      TextView showcaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (showcaseTitle == null) {
        break missingId;
      }

      return new DetailShowcaseBinding((ConstraintLayout) rootView, personalShowcaseThumbnailLayout,
          playIcon, binding_showcaseBadge, showcaseProgressBookmark, showcaseThumbnail,
          showcaseTitle);
    }
    // id always holds the value assigned just before the failing lookup, since each break follows
    // its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
