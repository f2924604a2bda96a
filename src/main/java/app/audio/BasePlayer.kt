/*
 * Abstract player base with a shared, mutable static initialized flag.
 */
package app.audio

import nf0.c_2

abstract class BasePlayer protected constructor() : c_2(null, null) {

	companion object {

		@JvmField
		var initialized = false
	}
}
