/*
 * Sets an image view's accessibility description from a network logo string by finding the first
 * known channel token in it. One when chain makes the choice, so the order of its branches sets
 * the priority.
 */
package com.privoza.delta.utilities

import android.widget.ImageView

object ContentDesHelper {

    /**
     * A null view is ignored, and a logo that matches no token leaves the view's existing
     * description untouched. Matching is a case-sensitive substring search, so a token can match
     * anywhere in the string, not only in the file name.
     */
    fun setContentDescription(imageNetwork: ImageView?, logo: String) {
        if (imageNetwork != null) {
            when {
                logo.contains("fox.") -> {
                    imageNetwork.contentDescription = "FOX"
                }
                // The trailing dot keeps the tokens apart: "…/fxx.png" does not contain "fx."
                // because an x, not the dot, follows "fx", so it falls through to the "FXX"
                // branch.
                logo.contains("fx.") -> {
                    imageNetwork.contentDescription = "FX"
                }
                logo.contains("fxeast.") -> {
                    imageNetwork.contentDescription = "FXEAST"
                }
                logo.contains("fxwest.") -> {
                    imageNetwork.contentDescription = "FXWEST"
                }
                logo.contains("fxx.") -> {
                    imageNetwork.contentDescription = "FXX"
                }
                logo.contains("fxxeast.") -> {
                    imageNetwork.contentDescription = "FXXEAST"
                }
                logo.contains("fxxwest.") -> {
                    imageNetwork.contentDescription = "FXXWEST"
                }
                logo.contains("fxm.") -> {
                    imageNetwork.contentDescription = "FXM"
                }
                logo.contains("ngc.") -> {
                    imageNetwork.contentDescription = "NGC"
                }
                logo.contains("ngceast.") -> {
                    imageNetwork.contentDescription = "NGCEAST"
                }
                logo.contains("ngcwest.") -> {
                    imageNetwork.contentDescription = "NGCWEST"
                }
                logo.contains("ngw.") -> {
                    imageNetwork.contentDescription = "NGW"
                }
                logo.contains("fs1.") -> {
                    imageNetwork.contentDescription = "FS1"
                }
                // The only branch whose label is not the token in upper case.
                logo.contains("fspl.") -> {
                    imageNetwork.contentDescription = "FOX SOCCER PLUS"
                }
            }
        }
    }
}
