/*
 * Declares the DSL marker that stops nested builder lambdas from implicitly reaching an outer
 * builder's members.
 */
package com.privoza.delta.videoplayer.googlecast.adapter

@DslMarker
annotation class MediaInfoDsl
