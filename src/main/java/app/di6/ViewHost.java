/*
 * Describes a host that finds views and reaches its activity, child FragmentManager, Context and
 * ViewModelStore; requireViewById builds on findViewById and requireActivity.
 */
package app.di6;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public interface ViewHost {
  default View requireViewById(int id) {
    View view = this.findViewById(id);
    if (view == null) {
      // The message resolves the id's resource name. If the id is not a valid resource,
      // getResourceName throws Resources.NotFoundException instead of this NullPointerException.
      throw new NullPointerException("No view found for id: " + this.requireActivity().getResources().getResourceName(id));
    } else {
      return view;
    }
  }

  androidx.fragment.app.FragmentActivity requireActivity();

  FragmentManager getChildFragmentManager();

  Context getContext();

  androidx.lifecycle.ViewModelStore getViewModelStore();

  View findViewById(int id);
}
