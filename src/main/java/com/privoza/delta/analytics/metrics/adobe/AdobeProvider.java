package com.privoza.delta.analytics.metrics.adobe;

/**
 * Empty stub class for the Adobe provider.
 */
public class AdobeProvider {
}
