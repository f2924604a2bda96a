/*
 * Receives page name and type pairs; ignored unless overridden.
 */
package com.privoza.delta.analytics.metrics.segment;

import kotlin.Pair;

public interface SegmentWrapperListener {

    default void updateUtagData(Pair<String, String> pageData) {

    }
}
