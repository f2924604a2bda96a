/*
 * Interface with no members, so it only tags implementing types.
 */
package com.valroto.android.video.player.api.ima.loaders

interface ImaAdListeners
