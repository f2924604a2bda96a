/*
 * Empty type that takes every navigation direction from its parent class.
 */
package androidx.navigation.fragment;

import com.privoza.delta.dcgdelta.UpcomingProgramDetailOverlayNavGraphDirections;

public class NavHostFragmentDirections extends UpcomingProgramDetailOverlayNavGraphDirections {

}
