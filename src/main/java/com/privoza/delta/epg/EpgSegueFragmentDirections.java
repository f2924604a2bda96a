/*
 * Navigation directions for this screen; adds nothing to the inherited NavGraphDirections actions.
 */
package com.privoza.delta.epg;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class EpgSegueFragmentDirections extends NavGraphDirections {
}
