/*
 * Defines a string key that is shared by the code reading and writing this bundle entry.
 */
package com.privoza.delta.common.constants

const val BLOCKS_DISCOVERY: String = "BLOCKS_DISCOVERY"
