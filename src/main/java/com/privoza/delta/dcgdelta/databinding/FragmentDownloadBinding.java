/*
 * Binds the views of the fragment_download layout into thirteen public fields and a private root.
 * Callers get an instance either by inflating through one of the two inflate overloads, which both
 * finish in bind, or by passing an existing root to bind. bind looks the views up in the same
 * order as the constructor's parameters and stops at the first absent one, reporting its resource
 * name in a NullPointerException. The root ConstraintLayout is also exposed as mainContent, so
 * changing the layout's root type breaks the casts in bind.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBrowse;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final RecyclerView downloadsRv;

  @NonNull
  public final TextView emptyDownloadText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final ConstraintLayout infoView;

  /**
   * The two guidelines are bound like any other view, so the layout must give each of them an id
   * or bind throws.
   */
  @NonNull
  public final Guideline leftMarginGuideline;

  /**
   * Holds the root view itself rather than a child of it, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final ProgressBar spaceProgressBar;

  @NonNull
  public final FrameLayout titlebar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBrowse,
      @NonNull TextView downloadInfo, @NonNull RecyclerView downloadsRv,
      @NonNull TextView emptyDownloadText, @NonNull ImageView emptyIcon,
      @NonNull ConstraintLayout emptyView, @NonNull ConstraintLayout infoView,
      @NonNull Guideline leftMarginGuideline, @NonNull ConstraintLayout mainContent,
      @NonNull Guideline rightMarginGuideline, @NonNull ProgressBar spaceProgressBar,
      @NonNull FrameLayout titlebar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnBrowse = btnBrowse;
    this.downloadInfo = downloadInfo;
    this.downloadsRv = downloadsRv;
    this.emptyDownloadText = emptyDownloadText;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.infoView = infoView;
    this.leftMarginGuideline = leftMarginGuideline;
    this.mainContent = mainContent;
    this.rightMarginGuideline = rightMarginGuideline;
    this.spaceProgressBar = spaceProgressBar;
    this.titlebar = titlebar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the root, while a non-null parent still
    // sets its layout params. The explicit addView that follows attaches it only when asked, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so any break leaves id naming the view that was missing. A
    // view found with the right id but the wrong class fails with a ClassCastException at the
    // assignment instead.
    missingId: {
      id = R.id.btn_browse;
      Button btnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowse == null) {
        break missingId;
      }

      id = R.id.download_info;
      TextView downloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfo == null) {
        break missingId;
      }

      id = R.id.downloads_rv;
      RecyclerView downloadsRv = ViewBindings.findChildViewById(rootView, id);
      if (downloadsRv == null) {
        break missingId;
      }

      id = R.id.empty_download_text;
      TextView emptyDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (emptyDownloadText == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.left_margin_guideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      // This cast cannot come back null, so it sits between the guideline checks with no test. A
      // root of any other type throws ClassCastException here, after the first eight checks have
      // passed.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.right_margin_guideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.space_progress_bar;
      ProgressBar spaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressBar == null) {
        break missingId;
      }

      id = R.id.titlebar;
      FrameLayout titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and mainContent hold
      // the same object.
      return new FragmentDownloadBinding((ConstraintLayout) rootView, btnBrowse, downloadInfo,
          downloadsRv, emptyDownloadText, emptyIcon, emptyView, infoView, leftMarginGuideline,
          mainContent, rightMarginGuideline, spaceProgressBar, titlebar, toolbarTitle);
    }
    // The message names the missing view, for example the resource name of btn_browse when the
    // layout lacks that button, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
