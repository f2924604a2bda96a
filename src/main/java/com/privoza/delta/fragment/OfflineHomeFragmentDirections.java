/*
 * Adds nothing of its own and inherits every member of NavGraphDirections unchanged.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class OfflineHomeFragmentDirections extends NavGraphDirections {
}
