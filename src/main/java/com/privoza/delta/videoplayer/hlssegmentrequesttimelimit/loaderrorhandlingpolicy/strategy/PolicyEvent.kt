/*
 * Kinds of event a policy can report; only video error exists.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy

enum class PolicyEvent {
	VIDEO_ERROR
}
