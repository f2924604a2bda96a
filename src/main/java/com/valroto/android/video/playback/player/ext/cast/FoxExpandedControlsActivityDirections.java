/*
 * Adds nothing to NavGraphDirections and exposes only its inherited navigation actions.
 */
package com.valroto.android.video.playback.player.ext.cast;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class FoxExpandedControlsActivityDirections extends NavGraphDirections {
}
