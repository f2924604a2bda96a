/*
 * Gives typed access to the dummyView and ic_badge children of the view_download_nav layout. The
 * layout is inflated directly into a parent the caller must supply, and that parent then serves as
 * the binding root. If either child is absent, bind throws a NullPointerException naming it.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

import java.util.Objects;

public final class ViewDownloadNavBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView icBadge;

  private ViewDownloadNavBinding(@NonNull View rootView, @NonNull View dummyView,
      @NonNull ImageView icBadge) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.icBadge = icBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadNavBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the content is always attached to it and it becomes
    // getRoot().
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_download_nav, parent);
    // getRoot() therefore returns the caller's own parent, not a view created by this call.
    return bind(parent);
  }

  @NonNull
  public static ViewDownloadNavBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as dummyView, then ic_badge; the first null breaks out with id still set to that
    // view's id.
    missingId: {
      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.ic_badge;
      // The cast requires ic_badge to be an ImageView, whereas dummyView is accepted as any View.
      ImageView icBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBadge == null) {
        break missingId;
      }

      return new ViewDownloadNavBinding(rootView, dummyView, icBadge);
    }
    // For example, if only ic_badge is missing, id equals R.id.ic_badge, and its resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
