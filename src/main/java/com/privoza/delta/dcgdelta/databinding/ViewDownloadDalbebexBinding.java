/*
 * Gives typed access to the icon and the label in the view_download_dalbebex layout. The layout is
 * inflated straight into a parent that the caller must supply, and bind then runs on that parent,
 * so the parent itself becomes the binding root. bind looks up both children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

import java.util.Objects;

public final class ViewDownloadDalbebexBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icDownloadIcon;

  @NonNull
  public final TextView icDownloadLabel;

  private ViewDownloadDalbebexBinding(@NonNull View rootView,
      @NonNull ImageView icDownloadIcon, @NonNull TextView icDownloadLabel) {
    this.rootView = rootView;
    this.icDownloadIcon = icDownloadIcon;
    this.icDownloadLabel = icDownloadLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDalbebexBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails at once with the message "parent", because the layout content is always added to
    // this parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent and returns parent, which is why
    // bind receives parent rather than a newly created view.
    inflater.inflate(R.layout.view_download_dalbebex, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDownloadDalbebexBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the id of the view that was not found.
    missingId: {
      id = R.id.ic_download_icon;
      ImageView icDownloadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icDownloadIcon == null) {
        break missingId;
      }

      id = R.id.ic_download_label;
      TextView icDownloadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (icDownloadLabel == null) {
        break missingId;
      }

      return new ViewDownloadDalbebexBinding(rootView, icDownloadIcon, icDownloadLabel);
    }
    // This is reached only through a break; it turns the int id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
