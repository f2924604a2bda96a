/*
 * Empty subclass; all of its navigation directions come from NavGraphDirections.
 */
package com.privoza.delta.videoplayer.googlecast;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class ExpandedControlsLaunchFragmentDirections extends NavGraphDirections {
}
