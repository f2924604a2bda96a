/*
 * The volume levels the player uses for the muted and unmuted states.
 */
package com.privoza.delta.viewholder

const val VOLUME_MUTED = 0.0f

const val VOLUME_UNMUTED = 1.0f
