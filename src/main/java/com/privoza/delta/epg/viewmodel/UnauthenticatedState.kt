/*
 * Singleton error that marks an unauthenticated EPG session in playback status.
 */
package com.privoza.delta.epg.viewmodel

object UnauthenticatedState : Throwable()
