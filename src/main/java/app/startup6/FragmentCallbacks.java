/*
 * Lifecycle hooks for fragment attach, create and destroy, plus saving state into a Bundle.
 */
package app.startup6;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract interface FragmentCallbacks {
	abstract void onFragmentAttached(FragmentManager fragmentManager, Fragment fragment);
	abstract void onFragmentCreated(Fragment fragment, Bundle savedInstanceState);
	abstract void onFragmentDestroyed(Fragment fragment);
	abstract void onStateSaved(Bundle outState);
}
