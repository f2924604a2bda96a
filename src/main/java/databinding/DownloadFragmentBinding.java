/*
 * View binding for download_fragment, rooted at a ConstraintLayout. The layout holds a downloads
 * RecyclerView, an empty-state group (a nested ConstraintLayout with a message and a button), and
 * a storage progress bar with its usage text. Both inflate overloads end in bind. bind finds the
 * six children by id and either returns a binding holding them all or throws with the name of the
 * first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding class for the download_fragment layout, holding every view with an id that the
 * layout declares; all fields are non-null once bind succeeds.
 */
public final class DownloadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView downloadsList;

  @NonNull
  public final Button emptyStateButton;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final ConstraintLayout emptyStateView;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final TextView storageUsageText;

  private DownloadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView downloadsList, @NonNull Button emptyStateButton,
      @NonNull TextView emptyStateMessage, @NonNull ConstraintLayout emptyStateView,
      @NonNull ProgressBar storageProgressBar, @NonNull TextView storageUsageText) {
    this.rootView = rootView;
    this.downloadsList = downloadsList;
    this.emptyStateButton = emptyStateButton;
    this.emptyStateMessage = emptyStateMessage;
    this.emptyStateView = emptyStateView;
    this.storageProgressBar = storageProgressBar;
    this.storageUsageText = storageUsageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes produce no layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, because the attach is done by hand
    // below; this keeps root as the layout's root view for bind.
    View root = inflater.inflate(R.layout.download_fragment, parent, false);
    if (attachToParent) {
      // parent is @Nullable in the signature, but attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; id names the missing one.
    missingId: {
      // Example: with both downloads_list and storage_usage_text absent, the exception names
      // downloads_list, since its lookup comes first.
      id = R.id.downloads_list;
      RecyclerView downloadsList = ViewBindings.findChildViewById(rootView, id);
      if (downloadsList == null) {
        break missingId;
      }

      id = R.id.empty_state_button;
      Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      id = R.id.empty_state_message;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      ConstraintLayout emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.storage_progress_bar;
      ProgressBar storageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (storageProgressBar == null) {
        break missingId;
      }

      id = R.id.storage_usage_text;
      TextView storageUsageText = ViewBindings.findChildViewById(rootView, id);
      if (storageUsageText == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DownloadFragmentBinding((ConstraintLayout) rootView, downloadsList,
          emptyStateButton, emptyStateMessage, emptyStateView, storageProgressBar,
          storageUsageText);
    }
    // getResourceName renders the failing id as its qualified package, type and entry name rather
    // than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
