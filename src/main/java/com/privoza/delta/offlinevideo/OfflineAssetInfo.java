/*
 * An Asset that additionally supplies a label string.
 */
package com.privoza.delta.offlinevideo;

public interface OfflineAssetInfo extends Asset {
    String getLabel();
}
