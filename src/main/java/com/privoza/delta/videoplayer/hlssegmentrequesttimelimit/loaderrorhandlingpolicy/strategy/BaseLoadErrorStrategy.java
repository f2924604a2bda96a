/*
 * Empty abstract base type for load-error strategies, with no members.
 */
package com.privoza.delta.videoplayer.hlssegmentrequesttimelimit.loaderrorhandlingpolicy.strategy;

public abstract class BaseLoadErrorStrategy {
}
