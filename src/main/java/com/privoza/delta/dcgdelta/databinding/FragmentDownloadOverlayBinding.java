/*
 * Binds the views of the fragment_download_overlay layout, including a LoaderImageView from the
 * shared UI library, into final fields. Callers either inflate through one of the two inflate
 * overloads, which both hand the new root to bind, or call bind on an existing root. bind checks
 * the required views in constructor order and creates the binding only if all are present.
 * Otherwise it throws a NullPointerException that names the first absent id. The root
 * ConstraintLayout is stored twice, as the private root and as mainContent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

/**
 * A view binding class for the {@code fragment_download_overlay.xml} layout file. It
 * provides access to the views declared in the associated layout file.
 */
public final class FragmentDownloadOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadInfo;

  @NonNull
  public final RecyclerView downloadsRv;

  @NonNull
  public final ConstraintLayout infoView;

  /**
   * Typed as the library's LoaderImageView, so the view with id loading_spinner must be that class
   * or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final LoaderImageView loadingSpinner;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ProgressBar spaceProgressBar;

  @NonNull
  public final Toolbar toolbar;

  private FragmentDownloadOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadInfo, @NonNull RecyclerView downloadsRv,
      @NonNull ConstraintLayout infoView, @NonNull LoaderImageView loadingSpinner,
      @NonNull ConstraintLayout mainContent, @NonNull ProgressBar spaceProgressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.downloadInfo = downloadInfo;
    this.downloadsRv = downloadsRv;
    this.infoView = infoView;
    this.loadingSpinner = loadingSpinner;
    this.mainContent = mainContent;
    this.spaceProgressBar = spaceProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is the view bind
    // expects. A non-null parent still shapes its layout params. If attachToParent is true, the
    // parent must not be null, because addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_download_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadOverlayBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the first absent view's id. The
    // order here decides which one is reported when several are missing.
    missingId: {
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

      id = R.id.info_view;
      ConstraintLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      LoaderImageView loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // mainContent is the root rather than a child, which is why this step has no null check. A
      // non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout mainContent = (ConstraintLayout) rootView;

      id = R.id.space_progress_bar;
      ProgressBar spaceProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six child lookups returned non-null. The constructor simply stores
      // its arguments, so the public fields are never null.
      return new FragmentDownloadOverlayBinding((ConstraintLayout) rootView, downloadInfo,
          downloadsRv, infoView, loadingSpinner, mainContent, spaceProgressBar, toolbar);
    }
    // For example, a root lacking only the toolbar passes the first five checks, breaks at the
    // last one, and the message carries toolbar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
