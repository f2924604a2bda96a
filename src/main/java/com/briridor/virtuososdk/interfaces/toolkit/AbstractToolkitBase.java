/*
 * Gives subclasses an inner asset provider bound, via store.super(), to a given store.
 */
package com.briridor.virtuososdk.interfaces.toolkit;

abstract class AbstractToolkitBase extends AssetContentStore.BaseAssetProvider
{
    protected AbstractToolkitBase(AssetContentStore store) {
        store.super();
    }
}
