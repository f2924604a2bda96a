/*
 * Gives typed access to the content_detail_header_showcase_personality layout, whose
 * ConstraintLayout root holds custom views, barriers, guidelines and a divider. Both inflate
 * overloads end in bind, which looks up seven required children in a fixed order and throws a
 * NullPointerException naming the first one absent. The included detail_header_name_image_or_text
 * view is exposed through its own DetailHeaderNameImageOrTextBinding, and the root is stored both
 * as rootView and as constraintDetailHeader.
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

public final class ContentDetailHeaderShowcasePersonalityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID action_tray.
   */
  @NonNull
  public final DalbeBexView dalbeBex;

  /**
   * The same object as rootView; no child lookup backs it.
   */
  @NonNull
  public final ConstraintLayout constraintDetailHeader;

  /**
   * Nested binding over the included view; its children are reached through it.
   */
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

  private ContentDetailHeaderShowcasePersonalityBinding(@NonNull ConstraintLayout rootView,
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
  public static ContentDetailHeaderShowcasePersonalityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDetailHeaderShowcasePersonalityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true the code below adds root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_detail_header_showcase_personality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDetailHeaderShowcasePersonalityBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it is the ID that was missing.
    int id;
    missingId: {
      // Only the first missing view is reported: if divider_bottom and header_guideline2 are both
      // absent, the message names divider_bottom.
      id = R.id.action_tray;
      DalbeBexView dalbeBex = ViewBindings.findChildViewById(rootView, id);
      if (dalbeBex == null) {
        break missingId;
      }

      // Taken from the root itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout constraintDetailHeader = (ConstraintLayout) rootView;

      id = R.id.detail_header_name_image_or_text;
      View detailHeaderNameImageOrText = ViewBindings.findChildViewById(rootView, id);
      if (detailHeaderNameImageOrText == null) {
        break missingId;
      }
      // Built only after the included view is found, so the nested bind never receives null.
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

      // Reached only when all seven lookups returned non-null views.
      return new ContentDetailHeaderShowcasePersonalityBinding((ConstraintLayout) rootView,
          dalbeBex, constraintDetailHeader, binding_detailHeaderNameImageOrText,
          detailShowcaseView, dividerBottom, headerBarrier, headerGuideline, headerGuideline2);
    }
    // getResourceName maps the failed id to its resource name, so a missing second guideline
    // yields a message ending in header_guideline2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
