/*
 * Adds no members of its own, so it offers only the navigation directions it inherits from
 * NavGraphDirections.
 */
package com.privoza.delta.home.upcomingprogramdetailsoverlay;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class UpcomingProgramDetailsOverlayActivityDirections extends NavGraphDirections {
}
