/*
 * Navigation directions for this screen; adds nothing to the inherited NavGraphDirections actions.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class FindScreenFragmentDirections extends NavGraphDirections {
}
