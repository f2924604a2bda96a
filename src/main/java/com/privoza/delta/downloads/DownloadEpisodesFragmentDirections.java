/*
 * Navigation directions for this screen; adds nothing to the inherited NavGraphDirections actions.
 */
package com.privoza.delta.downloads;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class DownloadEpisodesFragmentDirections extends NavGraphDirections {
}
