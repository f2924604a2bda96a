/*
 * Adds no actions of its own. The watch list activity uses only those inherited from
 * NavGraphDirections.
 */
package com.privoza.delta.watchlist;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class WatchListActivityDirections extends NavGraphDirections {
}
