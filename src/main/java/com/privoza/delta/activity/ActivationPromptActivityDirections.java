/*
 * Empty type; all navigation directions come from the parent class it extends.
 */
package com.privoza.delta.activity;

import com.privoza.delta.dcgdelta.NavGraphDirections;

public class ActivationPromptActivityDirections extends NavGraphDirections {

}
