/*
 * Holds one shared ratio string constant, named for square proportions.
 */
package com.privoza.delta.home.showcase.experiment.constants

object AspectRatioConstants {
    const val SQUARE = "H,1:1"
}
