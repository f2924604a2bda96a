/*
 * Adds no navigation actions of its own. The player activity uses only the ones inherited from
 * NavGraphDirections.
 */
package com.privoza.delta.watch.ui.app.watch;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class PlayerActivityDirections extends NavGraphDirections {
}
