package app.startup6;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;

/**
 * Callbacks for fragment lifecycle events; the manager type is passed through as given.
 */
public abstract interface FragmentCallbacks {
	abstract void onFragmentAttached(j_2 fragmentManager, Fragment fragment);
	abstract void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);
	abstract void onFragmentDestroyed(Fragment fragment);
	abstract void onStateSaved(Bundle outState);
}
