// Stand-in for Mux's ExoPlayer data SDK (com.mux.stats.sdk), which the registry does not serve.
// The customer's description of a view, the third part of a CustomerData. Callers pass none, so it has no values.
package com.mux.stats.sdk.core.model;

public class CustomerViewData {
}
