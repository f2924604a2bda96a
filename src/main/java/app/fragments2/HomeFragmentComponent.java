/*
 * Component contract for HomeFragment, created from that fragment by its nested factory; getKeys
 * returns a raw Set.
 */
package app.fragments2;

import com.privoza.delta.home.foundation.view.fragment.HomeFragment;

import java.util.Set;

public interface HomeFragmentComponent {
  Set getKeys();

  void injectFragment(HomeFragment instance);

  interface HomeFragmentComponentFactory {
    HomeFragmentComponent create(HomeFragment fragment);
  }
}
