/*
 * Pairs a policy event with the exception behind it, which may be absent.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

data class PolicyResult(val event: PolicyEvent, val exception: Exception? = null)
