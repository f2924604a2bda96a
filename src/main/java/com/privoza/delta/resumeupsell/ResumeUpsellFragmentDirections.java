/*
 * Adds no actions of its own; all directions come from NavGraphDirections.
 */
package com.privoza.delta.resumeupsell;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class ResumeUpsellFragmentDirections extends NavGraphDirections {
}
