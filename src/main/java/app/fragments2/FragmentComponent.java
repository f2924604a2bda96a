/*
 * Component contract for HomeCategoryFragment, created from that fragment by its nested factory;
 * getKeys returns a raw Set.
 */
package app.fragments2;

import com.privoza.delta.home.foundation.view.fragment.HomeCategoryFragment;

import java.util.Set;

public interface FragmentComponent {
  Set getKeys();

  void injectFragment(HomeCategoryFragment instance);

  interface FragmentComponentFactory {
    FragmentComponent create(HomeCategoryFragment fragment);
  }
}
