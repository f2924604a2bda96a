/*
 * Lets a content type report whether it holds nothing to show.
 */
package com.privoza.delta.home.showcase.experiment.interfaces

interface EmptyContent {
    fun isEmpty() : Boolean
}
