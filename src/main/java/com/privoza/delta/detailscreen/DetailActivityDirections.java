/*
 * Declares nothing itself; everything it offers comes from NavGraphDirections.
 */
package com.privoza.delta.detailscreen;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class DetailActivityDirections extends NavGraphDirections {
}
