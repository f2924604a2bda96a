/*
 * Declares no members of its own, relying entirely on NavGraphDirections.
 */
package com.privoza.delta.commonuilib.view;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class RightsRestrictionDialogFragmentDirections extends NavGraphDirections {
}
