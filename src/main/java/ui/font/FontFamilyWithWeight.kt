/*
 * Data class pairing a font family with a weight whose default is a0_2.b.e().
 */
package ui.font

import h2.a0_2
import h2.k_2

data class FontFamilyWithWeight(val fontFamily: k_2, val weight: a0_2 = a0_2.b.e())
