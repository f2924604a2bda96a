/*
 * Binds the views of the content_detail_header_showcase_upcoming layout to typed fields. inflate
 * loads the layout and hands its root to bind. bind looks up each required child by id, wraps the
 * name-image-or-text child in its own DetailHeaderNameImageOrTextBinding, and builds a binding
 * whose fields never change afterwards. The root also serves as constraintDetailHeader, so both
 * fields hold the same ConstraintLayout. A missing child stops binding with a NullPointerException
 * naming that id, so callers get either a complete binding or none.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.detailscreenredesign.view.DalbeBexView;
import com.privoza.delta.detailscreenredesign.view.PersonalizedDetailShowcaseView;

public final class ContentDetailHeaderShowcaseUpcomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the child whose id is action_tray, not from an id that matches the field name.
   */
  @NonNull
  public final DalbeBexView dalbeBex;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout constraintDetailHeader;

  @NonNull
  public final DetailHeaderNameImageOrTextBinding detailHeaderNameImageOrText;

  @NonNull
  public final PersonalizedDetailShowcaseView detailShowcaseView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final Guideline headerGuideline2;

  private ContentDetailHeaderShowcaseUpcomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalbeBexView dalbeBex, @NonNull ConstraintLayout constraintDetailHeader,
      @NonNull DetailHeaderNameImageOrTextBinding detailHeaderNameImageOrText,
      @NonNull PersonalizedDetailShowcaseView detailShowcaseView, @NonNull View dividerBottom,
      @NonNull Barrier headerBarrier, @NonNull Guideline headerGuideline,
      @NonNull Guideline headerGuideline2) {
    this.rootView = rootView;
    this.dalbeBex = dalbeBex;
    this.constraintDetailHeader = constraintDetailHeader;
    this.detailHeaderNameImageOrText = detailHeaderNameImageOrText;
    this.detailShowcaseView = detailShowcaseView;
    this.dividerBottom = dividerBottom;
    this.headerBarrier = headerBarrier;
    this.headerGuideline = headerGuideline;
    this.headerGuideline2 = headerGuideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDetailHeaderShowcaseUpcomingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseUpcomingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the parent supply layout params to the inflated
    // root. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.content_detail_header_showcase_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailHeaderShowcaseUpcomingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id naming the first
    // child that was not found. For example, if divider_bottom is absent, the four earlier lookups
    // succeeded and the message ends in id/divider_bottom.
    missingId: {
      id = R.id.action_tray;
      DalbeBexView dalbeBex = ViewBindings.findChildViewById(rootView, id);
      if (dalbeBex == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-id exception.
      ConstraintLayout constraintDetailHeader = (ConstraintLayout) rootView;

      id = R.id.detail_header_name_image_or_text;
      View detailHeaderNameImageOrText = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderNameImageOrText == null) {
        break missingId;
      }
      // The nested bind checks its own required children, so a gap there is thrown from that call
      // with the nested id, before detail_showcase_view is searched.
      DetailHeaderNameImageOrTextBinding binding_detailHeaderNameImageOrText = DetailHeaderNameImageOrTextBinding.bind(detailHeaderNameImageOrText);

      id = R.id.detail_showcase_view;
      PersonalizedDetailShowcaseView detailShowcaseView = ViewBindings.findChildViewById(rootView, id);
      if (detailShowcaseView == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.header_guideline2;
      Guideline headerGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline2 == null) {
        break missingId;
      }

      return new ContentDetailHeaderShowcaseUpcomingBinding((ConstraintLayout) rootView, dalbeBex,
          constraintDetailHeader, binding_detailHeaderNameImageOrText, detailShowcaseView,
          dividerBottom, headerBarrier, headerGuideline, headerGuideline2);
    }
    // getResourceName returns the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/header_guideline2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
